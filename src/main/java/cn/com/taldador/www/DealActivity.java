package cn.com.taldador.www;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.common.util.ReceiverHelper;
import cn.com.taldador.www.service.model.Deal2;

import java.util.ArrayList;

/**
 * The deals tab: the chosen city's deals, each opening its detail; the title bar's city button
 * opens the city list.
 */
public class DealActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private final ArrayList<Deal2> deals = new ArrayList<Deal2>();
	private DealListAdapter adapter;
	private View loadingView;

	private final BroadcastReceiver dealsReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			showDeals();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.deal_list);
		findViewById(R.id.title_city).setVisibility(View.VISIBLE);
		((Button) findViewById(R.id.title_action)).setText(R.string.search_button);
		findViewById(R.id.title_action).setVisibility(View.VISIBLE);
		loadingView = findViewById(R.id.data_load);
		ListView list = (ListView) findViewById(R.id.deal_list);
		adapter = new DealListAdapter(this, deals);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		// Registered here and unregistered in onDestroy; keep the two in that pair.
		ReceiverHelper.register(this, dealsReceiver, "cn.com.taldador.www.action.ACTION_DEALS_OK");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The title is set on every resume, so a change of city shows on return from the city
		// list.
		setTitleText(((TTtuangouApplication) getApplication()).getCityName());
		showDeals();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(dealsReceiver);
		super.onDestroy();
	}

	/** Shows the application's deals; while they are null, their load runs and ends in the broadcast. */
	private void showDeals() {
		ArrayList<Deal2> loaded = ((TTtuangouApplication) getApplication()).getDeals();
		// The copy is cleared first, so null deals leave an empty list under the loading view
		// rather than old deals.
		deals.clear();
		if (loaded != null) {
			deals.addAll(loaded);
		}
		loadingView.setVisibility(loaded == null ? View.VISIBLE : View.GONE);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the same copy the adapter shows.
		Deal2 deal = deals.get(position);
		AppHelper.openDealDetail(this, deal, deal.id);
	}

	@Override
	protected void handleKey(int keyCode) {
		// 1 is the city button and 5 is search; anything else closes the screen.
		if (keyCode == 1) {
			AppHelper.openCityList(this);
		} else if (keyCode == 5) {
			AppHelper.openDealSearch(this);
		} else {
			finish();
		}
	}
}
