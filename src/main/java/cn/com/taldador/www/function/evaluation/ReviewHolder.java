/*
 * Caches a review row's child views as the row's tag, so binding a recycled row needs no further
 * view lookups.
 */
package cn.com.taldador.www.function.evaluation;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class ReviewHolder {
	
	final ReviewAdapter adapter;
	
	ReviewHolder(ReviewAdapter adapter) {
		this.adapter = adapter;
	}
	TextView userName;
	RatingBar ratingBar;
	TextView content;
	TextView reply;
	TextView feedbackTime;
	ImageView expandIcon;
	
}
