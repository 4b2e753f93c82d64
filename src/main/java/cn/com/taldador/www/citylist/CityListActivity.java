package cn.com.taldador.www.citylist;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.taldador.www.BaseActivity;
import cn.com.taldador.www.R;
import cn.com.taldador.www.TTtuangouApplication;
import cn.com.taldador.www.common.message.ErrorMessageHelper;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.model.CityDetail;
import cn.com.taldador.www.service.request.CityResponse;
import cn.com.taldador.www.service.task.LoadCityTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The cities the shop serves, in pinyin order under their initial letters. Choosing one keeps it
 * (myCityId, myCityName) and opens the main tabs with its deals.
 */
public class CityListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * This is the adapter's backing list. It is sorted in place, so row positions match the
	 * indexes used in onItemClick.
	 */
	private final ArrayList<CityDetail> cities = new ArrayList<CityDetail>();
	private ArrayAdapter<CityDetail> adapter;
	private View loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.city_list);
		setTitleText(R.string.city_list_title);
		loadingView = findViewById(R.id.data_load);
		adapter = new ArrayAdapter<CityDetail>(this, R.layout.city_list_item, R.id.city_name, cities) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				// The header logic compares each row with the one before it. It relies on the list
				// being sorted by pinyin, so that cities with the same initial are adjacent.
				String letter = AppHelper.firstLetterPinyin(cities.get(position).name);
				TextView letterText = (TextView) row.findViewById(R.id.city_letter);
				letterText.setText(letter);
				// The letter heads the first city of each initial only.
				letterText.setVisibility(position == 0
						|| !letter.equals(AppHelper.firstLetterPinyin(cities.get(position - 1).name))
						? View.VISIBLE : View.GONE);
				((TextView) row.findViewById(R.id.city_name)).setText(cities.get(position).name);
				return row;
			}
		};
		ListView list = (ListView) findViewById(R.id.city_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);

		new LoadCityTask((TTtuangouApplication) getApplication()) {
			@Override
			protected void onPostExecute(CityResponse response) {
				super.onPostExecute(response);
				loadingView.setVisibility(View.GONE);
				if (!"ok".equals(response.status)) {
					Toast.makeText(CityListActivity.this,
							new ErrorMessageHelper().getErrorMessage(response.message), Toast.LENGTH_SHORT).show();
				}
				// The list is still replaced with response.cities after a failure toast.
				cities.clear();
				cities.addAll(response.cities);
				// Sorting is by full pinyin, so cities sharing an initial stay together.
				// Collections.sort is stable, so equal names keep the server's order.
				Collections.sort(cities, new Comparator<CityDetail>() {
					@Override
					public int compare(CityDetail a, CityDetail b) {
						return AppHelper.toPinyin(a.name).compareTo(AppHelper.toPinyin(b.name));
					}
				});
				adapter.notifyDataSetChanged();
			}
		}.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CityDetail city = cities.get(position);
		// The choice is kept in default preferences across app starts, and on the application
		// object for this run.
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putString("myCityId", city.id).putString("myCityName", city.name).commit();
		TTtuangouApplication app = (TTtuangouApplication) getApplication();
		app.setCityId(city.id);
		app.setCityName(city.name);
		app.setCityDetail(city);
		// The deals loaded so far are another city's.
		app.setDeals(null);
		AppHelper.openMainTab(this);
		// Finishing means that Back from the main tabs does not return to this list.
		finish();
	}

	@Override
	protected void handleKey(int keyCode) {
		// Every key handed to this screen closes it.
		finish();
	}
}
