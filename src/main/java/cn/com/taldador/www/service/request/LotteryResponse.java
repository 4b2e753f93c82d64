package cn.com.taldador.www.service.request;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 抽奖结果查询: state is "unopen", "unprize" or "prize"; number the winning number once drawn.
 */
public class LotteryResponse extends BaseResponse {
	public Lottery data;

	public static class Lottery implements Serializable {
		public String state;
		public String number;
	}

	@Override
	protected void parseResponse(HashMap<String, Object> value) {
		HashMap<String, Object> map = map(value, "data");
		if (map != null) {
			data = new Lottery();
			data.state = string(map.get("state"));
			data.number = string(map.get("number"));
		}
	}
}
