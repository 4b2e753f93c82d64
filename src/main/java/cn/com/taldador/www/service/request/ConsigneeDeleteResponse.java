package cn.com.taldador.www.service.request;

import java.util.HashMap;

/**
 * 删除收货人: its status only.
 */
public class ConsigneeDeleteResponse extends BaseResponse {
	@Override
	protected void parseResponse(HashMap<String, Object> value) {
	}
}
