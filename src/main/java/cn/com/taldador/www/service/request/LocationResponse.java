package cn.com.taldador.www.service.request;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 位置上报: the position the server keeps for this device.
 */
public class LocationResponse extends BaseResponse {
	public Location location;

	public static class Location implements Serializable {
		public double latitude;
		public double longitude;
	}

	@Override
	protected void parseResponse(HashMap<String, Object> value) {
		HashMap<String, Object> map = map(value, "data");
		if (map != null) {
			location = new Location();
			location.latitude = toDouble(map.get("latitude"));
			location.longitude = toDouble(map.get("longitude"));
		}
	}
}
