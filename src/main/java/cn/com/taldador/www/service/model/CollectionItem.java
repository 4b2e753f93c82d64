package cn.com.taldador.www.service.model;

import java.io.Serializable;

/**
 * 收藏: one favourite product.
 */
public class CollectionItem implements Serializable {
	public String productId;
}
