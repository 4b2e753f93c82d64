package cn.com.taldador.www.service.request;

import java.util.HashMap;

/**
 * 设备令牌: the session token the server issued to this device.
 */
public class TokenResponse extends BaseResponse {
	public String token;

	@Override
	protected void parseResponse(HashMap<String, Object> value) {
		HashMap<String, Object> data = map(value, "data");
		token = data == null ? null : string(data.get("token"));
	}
}
