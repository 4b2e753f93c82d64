package cn.com.taldador.www.service.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 评价列表; totalCount holds the page size, against which the screen's row count is compared.
 */
public class ReviewList implements Serializable {
	public List<Review> reviews = new ArrayList<Review>();
	public int currentPage;
	public int pageCount;
	public int totalCount;
}
