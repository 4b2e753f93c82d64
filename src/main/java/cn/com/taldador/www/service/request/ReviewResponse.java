package cn.com.taldador.www.service.request;

import cn.com.taldador.www.service.model.Review;
import cn.com.taldador.www.service.model.ReviewList;
import java.util.HashMap;

/**
 * 评价列表: one page of a product's reviews; the server's time is in seconds.
 */
public class ReviewResponse extends BaseResponse {
	public ReviewList reviewList = new ReviewList();

	@Override
	protected void parseResponse(HashMap<String, Object> value) {
		HashMap<String, Object> data = map(value, "data");
		for (HashMap<String, Object> item : list(data, "list")) {
			Review review = new Review();
			review.userName = string(item.get("username"));
			review.rating = (float) toDouble(item.get("rating"));
			review.content = item.get("content") == null ? "" : string(item.get("content"));
			review.reply = string(item.get("reply"));
			review.time = (long) toDouble(item.get("time")) * 1000;
			reviewList.reviews.add(review);
		}
		HashMap<String, Object> count = map(data, "count");
		if (count != null) {
			reviewList.currentPage = toInt(count.get("pagenow"));
			reviewList.pageCount = toInt(count.get("pageall"));
			reviewList.totalCount = toInt(count.get("perpage"));
		}
	}
}
