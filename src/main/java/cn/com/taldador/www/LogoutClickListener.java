/*
 * Click handler that starts a LogoutTask for MyAccountActivity, passing the activity both as its
 * owner and as its Context.
 */
package cn.com.taldador.www;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {

	final MyAccountActivity activity;

	LogoutClickListener(MyAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LogoutTask logout = new LogoutTask(activity, activity);
		logout.execute(new Void[0]);
	}

}
