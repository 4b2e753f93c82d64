package cn.com.taldador.www.service.request;

import java.util.HashMap;

/**
 * 登出: data is the name of the user whose session ended.
 */
public class LogoutResponse extends BaseResponse {
	public String data;

	@Override
	protected void parseResponse(HashMap<String, Object> value) {
		data = string(value.get("data"));
	}
}
