package cn.com.taldador.www.service.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 分类页
 */
public class CatalogPage implements Serializable {
	/**
	 * A new page has an empty list and all counts 0.
	 */
	public ArrayList<CatalogItem> list = new ArrayList<CatalogItem>();
	public int total;
	public int perPage;
	public int pageAll;
	public int pageNow;
	public boolean paged;
}
