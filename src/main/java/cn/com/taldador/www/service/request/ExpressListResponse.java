package cn.com.taldador.www.service.request;

import cn.com.taldador.www.service.model.FreightRule;
import cn.com.taldador.www.service.model.FreightRuleList;
import java.util.HashMap;

/**
 * 快递列表: the freight rules offered for a product; weights in grams.
 */
public class ExpressListResponse extends BaseResponse {
	public FreightRuleList data;

	@Override
	protected void parseResponse(HashMap<String, Object> value) {
		data = new FreightRuleList();
		for (HashMap<String, Object> item : list(map(value, "data"), "list")) {
			FreightRule rule = new FreightRule();
			rule.id = string(item.get("id"));
			rule.name = string(item.get("name"));
			rule.firstWeight = toInt(item.get("firstweight"));
			rule.firstPrice = toDouble(item.get("firstprice"));
			rule.continueWeight = toInt(item.get("continueweight"));
			rule.continuePrice = toDouble(item.get("continueprice"));
			data.items.add(rule);
		}
	}
}
