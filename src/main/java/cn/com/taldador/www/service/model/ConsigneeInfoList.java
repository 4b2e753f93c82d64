package cn.com.taldador.www.service.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 收货人列表
 */
public class ConsigneeInfoList implements Serializable {
	public List<ConsigneeInfo> items = new ArrayList<ConsigneeInfo>();
}
