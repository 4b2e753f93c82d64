package cn.com.taldador.www.service.request;

import cn.com.taldador.www.service.model.AttributeOption;
import cn.com.taldador.www.service.model.Deal2;
import cn.com.taldador.www.service.model.DealAttribute;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 团购详情: one deal with its images and the attributes a buyer picks.
 */
public class DealResponse extends BaseResponse {
	public Deal2 deal;

	@Override
	protected void parseResponse(HashMap<String, Object> value) {
		HashMap<String, Object> data = map(value, "data");
		deal = new Deal2();
		deal.id = string(data.get("id"));
		deal.title = string(data.get("name"));
		deal.flag = string(data.get("flag"));
		deal.image = string(data.get("img"));
		deal.intro = string(data.get("intro"));
		deal.dealType = string(data.get("type"));
		deal.content = data.get("content") == null ? "" : string(data.get("content"));
		deal.weightUnit = string(data.get("weightunit"));
		deal.distance = string(data.get("gdistance"));
		deal.isCountdown = string(data.get("is_countdown"));
		deal.favorite = Boolean.TRUE.equals(data.get("favorite"));
		deal.price = toDouble(data.get("price"));
		deal.nowPrice = toDouble(data.get("nowprice"));
		deal.weight = toInt(data.get("weight"));
		deal.surplus = toInt(data.get("surplus"));
		deal.minBuy = toInt(data.get("minbuy"));
		deal.maxBuy = toInt(data.get("maxbuy"));
		deal.stepBuy = toInt(data.get("stepbuy"));
		deal.timeRemain = (long) toDouble(data.get("time_remain"));
		deal.imageUrls = new ArrayList<String>();
		Object images = data.get("images");
		if (images instanceof ArrayList) {
			for (Object image : (ArrayList<?>) images) {
				deal.imageUrls.add(string(image));
			}
		}
		for (HashMap<String, Object> item : list(data, "attrs")) {
			DealAttribute attribute = new DealAttribute();
			attribute.id = string(item.get("id"));
			attribute.name = string(item.get("name"));
			attribute.required = Boolean.TRUE.equals(item.get("required"));
			for (HashMap<String, Object> option : list(item, "options")) {
				attribute.options.add(new AttributeOption(string(option.get("id")), attribute.id,
						string(option.get("name")), toDouble(option.get("price")),
						Boolean.TRUE.equals(option.get("perunit"))));
			}
			deal.attributes.add(attribute);
		}
	}
}
