package cn.com.taldador.www.service.request;

import cn.com.taldador.www.service.model.Deal2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 团购列表: one page of deals (of a city, or of one of its catalogues) and the page count.
 */
public class DealListResponse extends BaseResponse {
	public ArrayList<Deal2> deals = new ArrayList<Deal2>();
	public int pageNow;
	public int pageAll;

	@Override
	protected void parseResponse(HashMap<String, Object> value) {
		HashMap<String, Object> data = map(value, "data");
		for (HashMap<String, Object> item : list(data, "list")) {
			Deal2 deal = new Deal2();
			deal.id = string(item.get("id"));
			deal.title = string(item.get("name"));
			deal.image = string(item.get("img"));
			deal.price = toDouble(item.get("price"));
			deal.nowPrice = toDouble(item.get("nowprice"));
			deals.add(deal);
		}
		HashMap<String, Object> count = map(data, "count");
		if (count != null) {
			pageNow = toInt(count.get("pagenow"));
			pageAll = toInt(count.get("pageall"));
		}
	}
}
