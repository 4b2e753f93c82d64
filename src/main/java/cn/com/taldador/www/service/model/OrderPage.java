package cn.com.taldador.www.service.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单页
 */
public class OrderPage implements Serializable {
	public ArrayList<Order> list = new ArrayList<Order>();
	public int total;
	public int perPage;
	public int pageAll;
	public int pageNow;
	public boolean paged;
}
