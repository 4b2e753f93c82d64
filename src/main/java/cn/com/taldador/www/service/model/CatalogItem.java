package cn.com.taldador.www.service.model;

import java.io.Serializable;

/**
 * 分类
 */
public class CatalogItem implements Serializable {
	public String id;
	public String name;
	public String detail;
	public String code;
}
