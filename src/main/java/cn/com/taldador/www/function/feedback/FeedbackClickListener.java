package cn.com.taldador.www.function.feedback;

import android.content.Context;
import android.view.View;

import cn.com.taldador.www.common.util.AppHelper;

/**
 * Opens the feedback screen.
 */
public class FeedbackClickListener implements View.OnClickListener {
	private final Context context;

	public FeedbackClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// The listener keeps no state of its own; each tap opens the feedback screen through the
		// context it was built with.
		AppHelper.openFeedBack(context);
	}
}
