/*
 * Binds the loaded reviews to list rows, plus one extra footer row with a looping loading
 * indicator while more pages remain on the server. getCount caches the review count in a field,
 * and getReview and getItemViewType use it to tell review rows from the footer, so getCount must
 * run before them. Review rows show name, rating, date and any business reply. Text longer than
 * 140 characters is cut, with an arrow, until the review is marked expanded.
 */
package cn.com.taldador.www.function.evaluation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.taldador.www.R;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.common.views.PointsLoopView;
import cn.com.taldador.www.service.model.Review;
import cn.com.taldador.www.service.model.ReviewList;

public class ReviewAdapter extends BaseAdapter {
	
	private Context context;
	private ReviewList reviewList;
	/**
	 * Review count as of the last getCount call; the footer row, when present, sits at this
	 * position.
	 */
	private int count = 0;

	private final int viewTypeReview = 0;
	private final int viewTypeFooter = 1;
	private final int viewTypeLoading = 2;

	public ReviewAdapter(Context context, ReviewList reviewList) {
		this.context = context;
		this.reviewList = reviewList;
	}

	public Review getReview(int position) {
		// Positions at or past the cached count, such as the footer, have no review and give null.
		return position < count ? reviewList.reviews.get(position) : null;
	}

	public void setReviewList(ReviewList reviewList) {
		this.reviewList = reviewList;
	}

	@Override
	public int getCount() {
		int size = 0;
		if (reviewList != null && reviewList.reviews != null) {
			count = reviewList.reviews.size();
			if (count > 0) {
				// With 10 reviews loaded and page 1 of 3 current the count is 11, the last row
				// being the footer; on the last page it is 10. With no reviews it is 0, and no
				// footer shows even if pages remain.
				size = reviewList.currentPage < reviewList.pageCount ? count + 1
						: count;
			}
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		return getReview(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return position == count ? viewTypeFooter : viewTypeReview;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		int viewType = getItemViewType(position);

		// Rows are built only when no recycled view is given; the view type keeps a recycled
		// review row from being used as the footer and the other way round.
		if (view == null) {
			switch (viewType) {
			case viewTypeReview:

				view = LayoutInflater.from(context)
						.inflate(R.layout.review_list_item, null);
				ReviewHolder reviewHolder = new ReviewHolder(this);
				reviewHolder.userName = (TextView) view
						.findViewById(R.id.user_name);
				reviewHolder.ratingBar = (RatingBar) view
						.findViewById(R.id.rating_bar);
				reviewHolder.content = (TextView) view
						.findViewById(R.id.comment);
				reviewHolder.reply = (TextView) view
						.findViewById(R.id.bizreply);
				reviewHolder.feedbackTime = (TextView) view
						.findViewById(R.id.feedback_time);
				reviewHolder.expandIcon = (ImageView) view
						.findViewById(R.id.show_all);
				view.setTag(reviewHolder);
				break;

			case viewTypeFooter:
				view = LayoutInflater.from(context).inflate(
						R.layout.list_footer_more, null);
				FooterHolder footerHolder = new FooterHolder(this);
				footerHolder.loopView = (PointsLoopView) view
						.findViewById(R.id.more);
				view.setTag(footerHolder);
				break;
			}
		}

		switch (viewType) {
		case viewTypeReview:
			ReviewHolder holder = (ReviewHolder) view.getTag();
			holder.userName.setText(getReview(position).userName);
			holder.ratingBar.setRating(getReview(position).rating);
			holder.feedbackTime.setText(AppHelper.formatDate(getReview(position).time, "yyyy-MM-dd"));
			
			// Text over 140 characters is cut to its first 140 plus an ellipsis unless expanded;
			// the arrow points up when expanded and down when cut. Shorter text leaves the icon
			// invisible, not gone, so the row keeps its layout.
			if (getReview(position).content.length() > 140) {
				holder.expandIcon.setVisibility(View.VISIBLE);
				if (getReview(position).expanded) {
					holder.expandIcon.setImageResource(R.drawable.ic_arrow_up);
					holder.content.setText(getReview(position).content);
				} else {
					holder.expandIcon.setImageResource(R.drawable.ic_arrow_down);
					holder.content
							.setText(getReview(position).content.substring(0,
									140)
									+ "...");
				}
			} else {
				holder.expandIcon.setVisibility(View.INVISIBLE);
				holder.content.setText(getReview(position).content);
			}
			
			// The reply is shown only when it is non-empty and is hidden otherwise, since a
			// recycled row may still hold an earlier review's reply.
			if(getReview(position).reply!=null && !getReview(position).reply.equals("")) {
				holder.reply.setVisibility(View.VISIBLE);
				holder.reply.setText(getReview(position).reply);
			} else {
				holder.reply.setVisibility(View.GONE);
			}
			break;

		case viewTypeFooter:
			FooterHolder footerHolder = (FooterHolder) view.getTag();
			// Binding the footer starts its loading animation each time the row is bound.
			footerHolder.loopView.setText("加载中");
			footerHolder.loopView.startLoading();
			break;
		}

		return view;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types are in use, review (0) and footer (1), and the constant returned here is
		// 2.
		return viewTypeLoading;
	}
}
