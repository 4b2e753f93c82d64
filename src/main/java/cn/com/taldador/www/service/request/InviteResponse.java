package cn.com.taldador.www.service.request;

import cn.com.taldador.www.service.model.InviteRecord;
import cn.com.taldador.www.service.model.InviteRecordPage;

import java.util.HashMap;

/**
 * 邀请记录: one page of the friends who signed up through the user's invitation.
 */
public class InviteResponse extends BaseResponse {
	public InviteRecordPage data;

	@Override
	protected void parseResponse(HashMap<String, Object> value) {
		HashMap<String, Object> map = map(value, "data");
		data = new InviteRecordPage();
		for (HashMap<String, Object> item : list(map, "list")) {
			InviteRecord record = new InviteRecord();
			record.uid = string(item.get("uid"));
			record.phone = string(item.get("phone"));
			record.time = string(item.get("time"));
			record.role = string(item.get("role"));
			record.money = string(item.get("money"));
			data.items.add(record);
		}
		HashMap<String, Object> count = map(map, "count");
		if (count != null) {
			data.pageIndex = toInt(count.get("pagenow"));
			data.pageCount = toInt(count.get("pageall"));
			data.pageSize = toInt(count.get("perpage"));
		}
	}
}
