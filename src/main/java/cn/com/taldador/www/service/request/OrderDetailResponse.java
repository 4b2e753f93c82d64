/*
 * Builds a single Order from the "data" map of an order-detail response. parseResponse hands that
 * map to parseOrder, which copies the scalar fields itself. It passes the nested "product" map to
 * parseProduct and each entry of the "attrs" map's "dsp" list to parseProductAttr. The order field
 * stays null unless "data" is a non-empty map.
 */
package cn.com.taldador.www.service.request;

import cn.com.taldador.www.common.util.LocationPrefs;
import cn.com.taldador.www.service.model.AttributeOption;
import cn.com.taldador.www.service.model.Deal2;
import cn.com.taldador.www.service.model.Order;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 订单详情请求返回结果
 */
public class OrderDetailResponse extends BaseResponse implements Serializable {

	public Order order;

	private Order parseOrder(HashMap<String, Object> value) {
		Order order = new Order();
		// Ids, buy time and the three price fields are read through LocationPrefs.getValue with a
		// default argument ("" for ids, "0" for time and prices). The remaining fields are plain
		// String casts, which throw ClassCastException on a value that is not a string.
		order.orderId = LocationPrefs.getValue(value.get("orderid"),"");
		order.productId = LocationPrefs.getValue(value.get("productid"),"");
		order.productNum = LocationPrefs.getValue(value.get("productnum"),"");
		order.userId = LocationPrefs.getValue(value.get("userid"),"");
		order.buyTime = LocationPrefs.getValue(value.get("buytime"),"0");
		order.payType = (String) value.get("paytype");
		order.pay = (String) value.get("pay");
		order.payTime = (String) value.get("paytime");
		order.status = (String) value.get("status");
		order.addressId = (String) value.get("addressid");
		order.expressType = (String) value.get("expresstype");
		order.invoice = (String) value.get("invoice");
		order.expressTime = (String) value.get("expresstime");
		order.expressPrice = (String) value.get("expressprice");
		order.extMsg = (String) value.get("extmsg");
		order.extMsgReply = (String) value.get("extmsg_reply");
		order.productPrice = LocationPrefs.getValue(value.get("productprice"),"0");
		order.totalPrice = LocationPrefs.getValue(value.get("totalprice"),"0");
		order.payMoney = LocationPrefs.getValue(value.get("paymoney"),"0");
		order.process = (String) value.get("process");
		order.username = (String) value.get("username");
		if (value.containsKey("product")
				&& (value.get("product") instanceof HashMap)) {
			HashMap<String, Object> product = (HashMap<String, Object>) value
					.get("product");
			order.product = parseProduct(product);
		}
		// Attributes sit two levels deep, as a "dsp" list inside an "attrs" map; any other shape
		// leaves order.attributes unchanged, and each list element must itself be a map.
		if (value.containsKey("attrs")
				&& (value.get("attrs") instanceof HashMap)) {
			HashMap<String, Object> attr = (HashMap<String, Object>) value
					.get("attrs");
			if (attr.containsKey("dsp") && (attr.get("dsp") instanceof ArrayList)) {
				ArrayList<Object> attrs = (ArrayList<Object>) attr.get("dsp");
				for (int i = 0; i < attrs.size(); i++) {
					HashMap<String, Object> tmp = (HashMap<String, Object>) attrs
							.get(i);
					AttributeOption attribute = parseProductAttr(tmp);
					if (null != attribute) {
						order.attributes.add(attribute);
					}
				}
			}
		}

		return order;
	}

	@SuppressWarnings("deprecation")
	private Deal2 parseProduct(HashMap<String, Object> value) {
		Deal2 product = new Deal2();
		// String.valueOf turns a missing key into the text "null", so id, title and the other text
		// fields get that string rather than null.
		product.id = String.valueOf(value.get("id"));
		product.favorite = (Boolean) value.get("favorite");
		product.title = String.valueOf(value.get("name"));
		product.flag = String.valueOf(value.get("flag"));
		// Numeric fields pass a default of the matching type: 0.0 for the prices, 0 for weight and
		// surplus, and 0L for time_remain.
		product.price = LocationPrefs.getValue(value.get("price"), 0.0);
		product.nowPrice = LocationPrefs.getValue(value.get("nowprice"), 0.0);
		product.image = String.valueOf(value.get("img"));
		product.intro = String.valueOf(value.get("intro"));
		product.dealType = String.valueOf(value.get("type"));
		product.content = String.valueOf(value.get("content"));
		product.weight = LocationPrefs.getValue(value.get("weight"), 0);
		product.weightUnit = String.valueOf(value.get("weightunit"));
		product.timeRemain = LocationPrefs.getValue(value.get("time_remain"), 0L);
		product.distance = LocationPrefs.getValue(value.get("gdistance"), "0");
		product.surplus = LocationPrefs.getValue(value.get("surplus"),0);
		product.isCountdown = LocationPrefs.getValue(value.get("is_countdown"), "0");
		return product;
	}

	private AttributeOption parseProductAttr(HashMap<String, Object> value) {
		AttributeOption option = new AttributeOption();
		option.name = (String) value.get("name");
		// price is optional; when present its text form is parsed, so both 12 and "12.5" give a
		// double, while a non-numeric string throws NumberFormatException.
		if(null != value.get("price")){
			option.price = Double.parseDouble(String.valueOf(value.get("price")));
		}
		return option;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void parseResponse(HashMap<String, Object> value){
		if (value.containsKey("data")
				) {
			HashMap<String, Object> data = null;
			if(value.get("data") instanceof HashMap){
				data = (HashMap<String, Object>) value.get("data");
			}else {
				return;
				
			}
			if(null != data && data.size() >= 1){
				order = parseOrder(data);
			}
		}
	}
}
