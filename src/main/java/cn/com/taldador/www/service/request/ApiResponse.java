package cn.com.taldador.www.service.request;

import cn.com.taldador.www.service.model.RebateRecord;
import cn.com.taldador.www.service.model.RebateRecordPage;
import java.util.HashMap;

/**
 * 返利明细: one page of the rebates an invited friend earned the user.
 */
public class ApiResponse extends BaseResponse {
	public RebateRecordPage data;

	@Override
	protected void parseResponse(HashMap<String, Object> value) {
		HashMap<String, Object> map = map(value, "data");
		// A new page every time, so an "ok" answer without data yields an empty page 0 of 0.
		data = new RebateRecordPage();
		for (HashMap<String, Object> item : list(map, "list")) {
			RebateRecord record = new RebateRecord();
			record.costTime = string(item.get("costtime"));
			record.costMoney = string(item.get("costmoney"));
			record.rebateMoney = string(item.get("rebatemoney"));
			data.items.add(record);
		}
		HashMap<String, Object> count = map(map, "count");
		// Without "count" the counters stay 0, which ends paging.
		if (count != null) {
			data.pageIndex = toInt(count.get("pagenow"));
			data.pageCount = toInt(count.get("pageall"));
			data.pageSize = toInt(count.get("perpage"));
		}
	}
}
