package cn.com.taldador.www.service.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 团购券列表: the pages loaded so far; page is the last page loaded, count the number of
 * coupons the user has in all.
 */
public class CouponList implements Serializable {
	public List<Coupon> items = new ArrayList<Coupon>();
	/**
	 * 0 means no page has been loaded yet.
	 */
	public int page;
	public int count;
}
