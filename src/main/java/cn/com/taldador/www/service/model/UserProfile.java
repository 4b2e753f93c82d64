package cn.com.taldador.www.service.model;

import java.io.Serializable;

/**
 * 用户资料: the logged-in user with the counts of the My page.
 */
public class UserProfile implements Serializable {
	public String userName;
	public String mobile;
	public String prizePhone;
	public String groupId;
	public String role;
	public String balance;
	public int couponCount;
	public int pointsCount;
	public int collectCount;
	/**
	 * Filled from the server's "paid" count; unpaidCount comes from "unpaid".
	 */
	public int orderCount;
	public int unpaidCount;
}
