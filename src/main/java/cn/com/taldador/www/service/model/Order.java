package cn.com.taldador.www.service.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单
 */
public class Order implements Serializable {
	public String orderId;
	public String productId;
	public String productNum;
	public String userId;
	/**
	 * Seconds as a decimal string; OrderDetailActivity multiplies by 1000. A null expressPrice
	 * means no freight line.
	 */
	public String buyTime;
	public String payType;
	public String pay;
	public String payTime;
	public String status;
	public String addressId;
	public String expressType;
	public String invoice;
	public String expressTime;
	public String expressPrice;
	public String extMsg;
	public String extMsgReply;
	public String productPrice;
	public String totalPrice;
	public String payMoney;
	public String process;
	public String username;
	public Deal2 product;
	public ArrayList<AttributeOption> attributes = new ArrayList<AttributeOption>();
}
