package cn.com.taldador.www.service.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 运费规则列表
 */
public class FreightRuleList implements Serializable {
	public List<FreightRule> items = new ArrayList<FreightRule>();
}
