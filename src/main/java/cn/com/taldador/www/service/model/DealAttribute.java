package cn.com.taldador.www.service.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品属性 (e.g. colour) with the options a buyer picks from.
 */
public class DealAttribute implements Serializable {
	public String id;
	public String name;
	public boolean required;
	public List<AttributeOption> options = new ArrayList<AttributeOption>();
}
