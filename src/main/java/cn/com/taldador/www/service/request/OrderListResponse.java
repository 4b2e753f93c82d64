/*
 * Parses a paged order list. parseResponse walks the "list" array in the "data" map and turns each
 * entry into an Order through parseOrder, which uses parseProduct and parseProductAttr for the
 * nested data. It then copies the "count" map into the paging fields of orderPage. Unlike the
 * detail parser, every scalar order field here is a bare String cast, and product numbers are read
 * by checking their runtime type.
 */
package cn.com.taldador.www.service.request;

import cn.com.taldador.www.common.util.LocationPrefs;
import cn.com.taldador.www.service.model.AttributeOption;
import cn.com.taldador.www.service.model.Deal2;
import cn.com.taldador.www.service.model.Order;
import cn.com.taldador.www.service.model.OrderPage;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 订单页请求返回结果
 */
public class OrderListResponse extends BaseResponse implements Serializable {

	/**
	 * Created once with the response; parseResponse writes orders and paging data into this object
	 * rather than replacing it.
	 */
	public OrderPage orderPage = new OrderPage();

	private Order parseOrder(HashMap<String, Object> value) {
		Order order = new Order();
		// All order fields expect String values, so a numeric orderid or price, for example,
		// throws ClassCastException instead of being converted.
		order.orderId = (String) value.get("orderid");
		order.productId = (String) value.get("productid");
		order.productNum = (String) value.get("productnum");
		order.userId = (String) value.get("userid");
		order.buyTime = (String) value.get("buytime");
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
		order.productPrice = (String) value.get("productprice");
		order.totalPrice = (String) value.get("totalprice");
		order.payMoney = (String) value.get("paymoney");
		order.process = (String) value.get("process");
		order.username = (String) value.get("username");
		if (value.containsKey("product")
				&& (value.get("product") instanceof HashMap)) {
			HashMap<String, Object> product = (HashMap<String, Object>) value
					.get("product");
			order.product = parseProduct(product);
		}

		// Only a "dsp" list inside an "attrs" map adds options, and each element of that list must
		// itself be a map.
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
		product.id = String.valueOf(value.get("id"));
		product.favorite = (Boolean) value.get("favorite");
		product.title = String.valueOf(value.get("name"));
		product.flag = String.valueOf(value.get("flag"));
		// price and nowprice may be whole or fractional: an Integer such as 15 is taken as it is,
		// and any other type is cast to Double, so a string price fails.
		if (value.get("price") instanceof Integer) {
			product.price = (Integer)value.get("price");
		} else {
			product.price = (Double)value.get("price");
		}
		if (value.get("nowprice") instanceof Integer) {
			product.nowPrice = (Integer)value.get("nowprice");
		} else {
			product.nowPrice = (Double)value.get("nowprice");
		}
		product.image = String.valueOf(value.get("img"));
		product.intro = String.valueOf(value.get("intro"));
		product.dealType = String.valueOf(value.get("type"));
		// weight is accepted as text or as an Integer: "250" is parsed to 250, and any other type
		// is cast to Integer.
		if (value.get("weight") instanceof String) {
			product.weight = Integer.parseInt(String.valueOf(value.get("weight")));
		} else {
			product.weight = (Integer) value.get("weight");
		}
		product.weightUnit = String.valueOf(value.get("weightunit"));
		// The remaining numeric and flag fields use LocationPrefs.getValue with typed defaults, as
		// in the detail parser.
		product.timeRemain = LocationPrefs.getValue(value.get("time_remain"), 0L);
		product.distance = LocationPrefs.getValue(value.get("gdistance"), "0");
		product.surplus = LocationPrefs.getValue(value.get("surplus"),0);
		product.isCountdown = LocationPrefs.getValue(value.get("is_countdown"), "0");
		return product;
	}

	private AttributeOption parseProductAttr(HashMap<String, Object> value) {
		AttributeOption option = new AttributeOption();
		option.name = (String) value.get("name");
		if(null != value.get("price")){
			option.price = Double.parseDouble(String.valueOf(value.get("price")));
		}
		return option;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void parseResponse(HashMap<String, Object> value){
		// Leaves orderPage untouched when "data" is absent, not a map, or empty.
		if (value.containsKey("data")
				) {
			HashMap<String, Object> data = null;
			if(value.get("data") instanceof HashMap){
				data = (HashMap<String, Object>) value.get("data");
			}else {
				return;
				
			}
			if(null != data && data.size() >= 1){
				// Orders are appended in array order, and every element must be a map.
				if (data.containsKey("list")
						&& (data.get("list") instanceof ArrayList)) {
					ArrayList<Object> orders = (ArrayList<Object>) data.get("list");
					for (int i = 0; i < orders.size(); i++) {
						HashMap<String, Object> tmp = (HashMap<String, Object>) orders
								.get(i);
						Order order = parseOrder(tmp);
						if (null != order) {
							orderPage.list.add(order);
						}
					}
				}

				if (data.containsKey("count")
						&& (data.get("count") instanceof HashMap)) {
					HashMap<String, Object> page = (HashMap<String, Object>) data
							.get("count");
					// total arrives as an Integer or a numeric string ("40" gives 40); perpage,
					// pageall and pagenow must be Integers, and paged must be a Boolean.
					if (page.get("total") instanceof Integer) {
						orderPage.total = (Integer) page.get("total");
					} else {
						orderPage.total = Integer.parseInt((String) page.get("total"));
					}
					orderPage.perPage = (Integer) page.get("perpage");
					orderPage.pageAll = (Integer) page.get("pageall");
					orderPage.pageNow = (Integer) page.get("pagenow");
					orderPage.paged = (Boolean) page.get("paged");
				}
			}
		}
	}
}
