package cn.com.taldador.www.service.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 返利记录页
 */
public class RebateRecordPage implements Serializable {
	public List<RebateRecord> items = new ArrayList<RebateRecord>();
	/**
	 * Both start at 0, which loadMore reads as no further page.
	 */
	public int pageIndex;
	public int pageCount;
	public int pageSize;
}
