package cn.com.taldador.www.service.request;

import cn.com.taldador.www.service.model.Coupon;
import java.util.HashMap;

/**
 * 验券: the coupon that was checked and used.
 */
public class CouponVerifyResult extends BaseResponse {
	public Coupon coupon;

	@Override
	protected void parseResponse(HashMap<String, Object> value) {
		HashMap<String, Object> map = map(value, "data");
		if (map != null) {
			coupon = CouponResponse.parseCoupon(map);
		}
	}
}
