package cn.com.taldador.www.service.request;

import cn.com.taldador.www.service.model.UserProfile;
import java.util.HashMap;

/**
 * 账户信息: the profile with its counts and balance.
 */
public class AccountInfoResponse extends BaseResponse {
	public UserProfile data;

	static UserProfile parseProfile(HashMap<String, Object> value) {
		// No data map in the answer gives a null profile, not an empty one.
		if (value == null) {
			return null;
		}
		UserProfile profile = new UserProfile();
		profile.userName = string(value.get("username"));
		profile.mobile = string(value.get("mobile"));
		profile.prizePhone = string(value.get("prizephone"));
		profile.groupId = string(value.get("groupid"));
		profile.role = string(value.get("role"));
		profile.balance = string(value.get("balance"));
		// A missing count becomes 0; a non-numeric string makes parseInt throw.
		profile.couponCount = toInt(value.get("coupons"));
		profile.pointsCount = toInt(value.get("lotteries"));
		profile.collectCount = toInt(value.get("favorites"));
		profile.orderCount = toInt(value.get("paid"));
		profile.unpaidCount = toInt(value.get("unpaid"));
		return profile;
	}

	@Override
	protected void parseResponse(HashMap<String, Object> value) {
		data = parseProfile(map(value, "data"));
	}
}
