package cn.com.taldador.www.service.model;

import java.io.Serializable;

/**
 * 团购券: a coupon of a deal, with the deal itself as its detail; code is what the seller checks.
 */
public class Coupon implements Serializable {
	public String dealId;
	public String title;
	public String code;
	/**
	 * Shown through the coupon_quantity string in both coupon adapters.
	 */
	public int quantity;
	public Deal2 detail;
}
