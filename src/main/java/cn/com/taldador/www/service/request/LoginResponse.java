package cn.com.taldador.www.service.request;

import cn.com.taldador.www.service.model.UserProfile;
import java.util.HashMap;

/**
 * 登录: the profile of the user the session now belongs to.
 */
public class LoginResponse extends BaseResponse {
	public UserProfile data;

	@Override
	protected void parseResponse(HashMap<String, Object> value) {
		data = AccountInfoResponse.parseProfile(map(value, "data"));
	}
}
