package cn.com.taldador.www.service.request;

import cn.com.taldador.www.service.model.ConsigneeInfo;
import java.util.HashMap;

/**
 * 保存收货人: the address as the server keeps it.
 */
public class ConsigneeSaveResponse extends BaseResponse {
	public ConsigneeInfo data;

	@Override
	protected void parseResponse(HashMap<String, Object> value) {
		HashMap<String, Object> item = map(value, "data");
		if (item != null) {
			data = new ConsigneeInfo();
			data.id = string(item.get("id"));
			data.name = string(item.get("name"));
			data.mobile = string(item.get("mobile"));
			data.address = string(item.get("address"));
		}
	}
}
