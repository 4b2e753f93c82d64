package cn.com.taldador.www.service.request;

import cn.com.taldador.www.service.model.CityDetail;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 城市列表: the cities the shop serves.
 */
public class CityResponse extends BaseResponse {
	public ArrayList<CityDetail> cities = new ArrayList<CityDetail>();

	@Override
	protected void parseResponse(HashMap<String, Object> value) {
		for (HashMap<String, Object> item : list(map(value, "data"), "list")) {
			CityDetail city = new CityDetail();
			city.id = string(item.get("id"));
			city.name = string(item.get("name"));
			cities.add(city);
		}
	}
}
