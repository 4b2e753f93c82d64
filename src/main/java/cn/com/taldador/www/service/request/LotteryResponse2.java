/*
 * Reads a lottery outcome from the "data" map of a decoded response into the lottery field, which
 * stays null when "data" is absent, not a map or empty.
 */
package cn.com.taldador.www.service.request;

import cn.com.taldador.www.service.model.LotteryResult2;
import java.util.HashMap;

public class LotteryResponse2 extends BaseResponse {
	public LotteryResult2 lottery;

	private LotteryResult2 parseLottery(HashMap<String, Object> value) {
		LotteryResult2 lottery = new LotteryResult2();
		// The keys are lowercase, so "prizenumber" fills prizeNumber, and each value must be a
		// String or absent.
		lottery.result = (String) value.get("result");
		lottery.flag = (String) value.get("flag");
		lottery.prizeNumber = (String) value.get("prizenumber");
		return lottery;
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
				this.lottery = parseLottery(data);
			}
		}
	}
}
