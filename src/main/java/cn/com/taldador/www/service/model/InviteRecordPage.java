package cn.com.taldador.www.service.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 邀请记录页
 */
public class InviteRecordPage implements Serializable {
	public List<InviteRecord> items = new ArrayList<InviteRecord>();
	/**
	 * Both start at 0, which loadMore reads as no further page.
	 */
	public int pageIndex;
	public int pageCount;
	public int pageSize;
}
