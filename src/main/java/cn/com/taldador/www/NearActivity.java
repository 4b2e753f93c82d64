package cn.com.taldador.www;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import cn.com.taldador.www.common.util.ReceiverHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The nearby tab: a grid of the catalogues; a catalogue opens its deals in CateDealActivity.
 */
public class NearActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	List<String> catalogNames = new ArrayList<String>();
	BaseAdapter adapter;
	private CatalogReceiver catalogReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.deal_near);
		setTitleText(R.string.tab_nearby);
		GridView grid = (GridView) findViewById(R.id.near_grid);
		adapter = new NearDealAdapter(this, this);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);

		catalogReceiver = new CatalogReceiver(this);
		Intent loaded = new Intent("com.htmltuan.www.action.ACTION_CATALOG_OK");
		ReceiverHelper.register(this, catalogReceiver, loaded.getAction());
		// Catalogues loaded before this screen get no broadcast; a null list starts the load.
		if (((TTtuangouApplication) getApplication()).getCatalogs() != null) {
			catalogReceiver.onReceive(this, loaded);
		}
	}

	@Override
	protected void onDestroy() {
		// This is the receiver registered in onCreate.
		unregisterReceiver(catalogReceiver);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, CateDealActivity.class);
		// The position indexes the application's catalogue list, so the grid has to show that list
		// in the same order.
		intent.putExtra("cn.com.taldador.www.intent.extra.CATALOG",
				((TTtuangouApplication) getApplication()).getCatalogs().get(position));
		startActivity(intent);
	}

	@Override
	protected void handleKey(int keyCode) {
		finish();
	}
}
