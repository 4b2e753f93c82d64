package cn.com.taldador.www.service.request;

import cn.com.taldador.www.service.model.ConsigneeInfo;
import cn.com.taldador.www.service.model.ConsigneeInfoList;
import java.util.HashMap;

/**
 * 收货人列表: the addresses of the session's user.
 */
public class ConsigneeListResponse extends BaseResponse {
	public ConsigneeInfoList data;

	@Override
	protected void parseResponse(HashMap<String, Object> value) {
		data = new ConsigneeInfoList();
		for (HashMap<String, Object> item : list(map(value, "data"), "list")) {
			ConsigneeInfo consignee = new ConsigneeInfo();
			consignee.id = string(item.get("id"));
			consignee.name = string(item.get("name"));
			consignee.mobile = string(item.get("mobile"));
			consignee.address = string(item.get("address"));
			data.items.add(consignee);
		}
	}
}
