package cn.com.taldador.www.service.request;

import cn.com.taldador.www.service.model.Coupon;
import cn.com.taldador.www.service.model.CouponList;
import cn.com.taldador.www.service.model.Deal2;
import java.util.HashMap;

/**
 * 团购券列表: one page of the user's coupons; page is its number, count the number of coupons
 * in all.
 */
public class CouponResponse extends BaseResponse {
	public CouponList data;

	static Coupon parseCoupon(HashMap<String, Object> value) {
		Coupon coupon = new Coupon();
		coupon.dealId = string(value.get("productid"));
		coupon.title = string(value.get("title"));
		coupon.code = string(value.get("code"));
		coupon.quantity = toInt(value.get("quantity"));
		HashMap<String, Object> product = map(value, "product");
		if (product != null) {
			coupon.detail = new Deal2();
			coupon.detail.id = string(product.get("id"));
			coupon.detail.title = string(product.get("name"));
			coupon.detail.image = string(product.get("img"));
			coupon.detail.favorite = (Boolean) product.get("favorite");
		}
		return coupon;
	}

	@Override
	protected void parseResponse(HashMap<String, Object> value) {
		HashMap<String, Object> map = map(value, "data");
		data = new CouponList();
		for (HashMap<String, Object> item : list(map, "list")) {
			data.items.add(parseCoupon(item));
		}
		HashMap<String, Object> count = map(map, "count");
		if (count != null) {
			data.page = toInt(count.get("pagenow"));
			data.count = toInt(count.get("total"));
		}
	}
}
