package cn.com.taldador.www.service.request;

import java.util.HashMap;

/**
 * The answer to adding a favourite: its status only.
 */
public class ProfileResponse extends BaseResponse {
	@Override
	protected void parseResponse(HashMap<String, Object> value) {
	}
}
