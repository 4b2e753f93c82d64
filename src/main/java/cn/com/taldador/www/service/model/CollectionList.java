package cn.com.taldador.www.service.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表
 */
public class CollectionList implements Serializable {
	/**
	 * Starts empty, never null when newly made.
	 */
	public List<CollectionItem> items = new ArrayList<CollectionItem>();
}
