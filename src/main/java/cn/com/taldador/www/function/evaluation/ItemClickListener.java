/*
 * Toggles a long review between shortened and full text when its row is tapped, then redraws the
 * list.
 */
package cn.com.taldador.www.function.evaluation;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	
	final EvaluationActivity activity;
	
	ItemClickListener(EvaluationActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Only reviews longer than 140 characters can be expanded or collapsed
		if (position <= activity.reviewList.reviews.size() &&
				activity.reviewList.reviews.get(position - 1).content.length() > 140) {

			// Row positions run one ahead of review indices, so row 1 is review 0. XOR with true
			// flips the expanded flag.
			activity.reviewList.reviews.get(position - 1).expanded ^= true;
			// Handing the same list back and notifying makes the adapter rebind the visible rows
			// with the new state.
			activity.adapter.setReviewList(activity.reviewList);
			activity.adapter.notifyDataSetChanged();

		}
	}
}
