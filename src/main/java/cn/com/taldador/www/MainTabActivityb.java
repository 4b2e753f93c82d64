package cn.com.taldador.www;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.com.taldador.www.common.util.ReceiverHelper;
import cn.com.taldador.www.service.task.VersionCheckTask;

/**
 * The main screen: four tabs, each an activity run inside this one under its tag
 * (contentActivity0 the city's deals, 1 the catalogues nearby, 2 the user's page, 3 More). It
 * receives the new-deal push, which brings the deals tab forward, and the version check's answer.
 */
public class MainTabActivityb extends ActivityGroup implements RadioGroup.OnCheckedChangeListener {

	RadioButton tabDeals, tabNearby, tabOrders, tabMine;
	private FrameLayout tabContent;
	private DealPushReceiver dealPushReceiver;
	private NewVersionReceiver newVersionReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to come before setContentView, because Android refuses window features once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_tab);
		tabContent = (FrameLayout) findViewById(R.id.tab_content);
		tabDeals = (RadioButton) findViewById(R.id.tab_deals);
		tabNearby = (RadioButton) findViewById(R.id.tab_nearby);
		tabOrders = (RadioButton) findViewById(R.id.tab_orders);
		tabMine = (RadioButton) findViewById(R.id.tab_mine);
		((RadioGroup) findViewById(R.id.main_tabs)).setOnCheckedChangeListener(this);
		// The deals tab is opened here directly rather than waiting for a check change.
		openTab("contentActivity0", DealActivity.class);

		dealPushReceiver = new DealPushReceiver(this);
		// Both receivers are registered before the version check starts, so its answer broadcast
		// cannot arrive unheard.
		ReceiverHelper.register(this, dealPushReceiver, "cn.com.taldador.www.action.ACTION_PUSH_NEW_DEAL");
		newVersionReceiver = new NewVersionReceiver(this);
		ReceiverHelper.register(this, newVersionReceiver, "cn.com.taldador.www.action.NEW_VERSION",
				"cn.com.taldador.www.action.NEW_VERSION_FAIL");
		new VersionCheckTask(this, "auto").execute();
	}

	@Override
	protected void onDestroy() {
		// These are the two receivers registered in onCreate; they are unregistered before
		// super.onDestroy.
		unregisterReceiver(dealPushReceiver);
		unregisterReceiver(newVersionReceiver);
		super.onDestroy();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.tab_deals) {
			openTab("contentActivity0", DealActivity.class);
		} else if (checkedId == R.id.tab_nearby) {
			openTab("contentActivity1", NearActivity.class);
		} else if (checkedId == R.id.tab_orders) {
			// openTab has just started or reused the activity under this tag, so the lookup finds
			// it and the user info is refreshed on every visit to the tab.
			openTab("contentActivity2", MyActivity.class);
			((MyActivity) getLocalActivityManager().getActivity("contentActivity2")).refreshUserInfo();
		} else if (checkedId == R.id.tab_mine) {
			openTab("contentActivity3", MoreActivity.class);
		}
	}

	/** Keys that no view of the tab takes go to the tab's activity first, as to a focused child. */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The current activity is the last tab that openTab started. The group handles a key only
		// when that activity does not consume it.
		return getLocalActivityManager().getCurrentActivity().dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
	}

	/** Shows the tab's activity, started under tag the first time and kept for the next. */
	void openTab(String tag, Class<? extends Activity> type) {
		// The frame holds one tab's window at a time, so the previous one is removed before the
		// next is added.
		tabContent.removeAllViews();
		// The same tag with an equal intent gives back the running activity's window, so each tab
		// keeps its state between visits.
		tabContent.addView(getLocalActivityManager().startActivity(tag, new Intent(this, type))
				.getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}
}
