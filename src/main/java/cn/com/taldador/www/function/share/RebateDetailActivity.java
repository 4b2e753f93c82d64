package cn.com.taldador.www.function.share;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.taldador.www.BaseActivity;
import cn.com.taldador.www.R;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.model.RebateRecordPage;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 返利明细: the rebates one invited friend (EXTRA_UID, EXTRA_PHONE, EXTRA_ROLE) earned the user,
 * a page at a time; the next page loads at the list's end.
 */
public class RebateDetailActivity extends BaseActivity {
	RebateRecordPage rebatePage = new RebateRecordPage();
	RebateDetailAdapter rebateAdapter;
	/**
	 * loadMore starts a page only while this is true.
	 */
	boolean loadFinished = true;
	private String uid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.rebate_detail);
		setTitleText(R.string.rebate_title);
		// uid is sent with every page request; a missing extra sends null.
		uid = getIntent().getStringExtra("cn.com.taldador.www.intent.extra.EXTRA_UID");
		((TextView) findViewById(R.id.rebate_friend)).setText(AppHelper.maskMiddle(
				getIntent().getStringExtra("cn.com.taldador.www.intent.extra.EXTRA_PHONE")) + "  "
				+ getIntent().getStringExtra("cn.com.taldador.www.intent.extra.EXTRA_ROLE"));
		rebateAdapter = new RebateDetailAdapter(this, rebatePage);
		ListView list = (ListView) findViewById(R.id.rebate_list);
		list.setAdapter(rebateAdapter);
		list.setOnScrollListener(new RebateScrollListener(this));
		// pageIndex and pageCount both start at 0, so loadMore does nothing until page 1 has set
		// them.
		load(1);
	}

	/** Loads the page after the last one loaded, if there is one and no load is running. */
	void loadMore() {
		if (loadFinished && rebatePage.pageIndex < rebatePage.pageCount) {
			load(rebatePage.pageIndex + 1);
		}
	}

	private void load(int page) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		new RebateLoadTask(this, this).execute(params);
	}

	@Override
	protected void handleKey(int keyCode) {
		// Any other key is ignored here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
	}
}
