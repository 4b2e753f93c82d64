package cn.com.taldador.www.service.request;

import java.util.HashMap;

/**
 * The answer to sending feedback: its status only.
 */
public class FeedbackResponse extends BaseResponse {
	@Override
	protected void parseResponse(HashMap<String, Object> value) {
	}
}
