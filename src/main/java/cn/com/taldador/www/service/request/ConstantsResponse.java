package cn.com.taldador.www.service.request;

import java.util.HashMap;

/**
 * 常量: the QQ app id and the new-deal push setting the server hands out (null where it has none).
 */
public class ConstantsResponse extends BaseResponse {
	public String qqAppId;
	public String dealPushSetting;

	@Override
	protected void parseResponse(HashMap<String, Object> value) {
		HashMap<String, Object> data = map(value, "data");
		if (data != null) {
			qqAppId = string(data.get("qqappid"));
			dealPushSetting = string(data.get("dealpush"));
		}
	}
}
