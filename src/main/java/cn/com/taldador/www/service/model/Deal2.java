package cn.com.taldador.www.service.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 团购商品
 */
public class Deal2 implements Serializable {
	public String id;
	public String title;
	public String flag;
	public String image;
	public String intro;
	public String dealType;
	public String content;
	public String weightUnit;
	public String distance;
	public String isCountdown;
	/**
	 * Boolean, so it can be null; unboxing it without a check throws. imageUrls, unlike
	 * attributes, starts null.
	 */
	public Boolean favorite;
	public double price;
	public double nowPrice;
	public int weight;
	public int surplus;
	public int minBuy;
	public int maxBuy;
	public int stepBuy;
	public long timeRemain;
	public List<DealAttribute> attributes = new ArrayList<DealAttribute>();
	public List<String> imageUrls;
}
