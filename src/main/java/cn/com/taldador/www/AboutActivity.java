package cn.com.taldador.www;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.taldador.www.service.model.CityDetail;

/**
 * 关于: the shop's name and the city it serves (the application's city detail).
 */
public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.about);
		setTitleText(R.string.about_title);
		// The city detail may be null; the city line then keeps the text the layout gives it.
		CityDetail city = ((TTtuangouApplication) getApplication()).getCityDetail();
		if (city != null) {
			((TextView) findViewById(R.id.about_city)).setText(getString(R.string.about_city, city.name));
		}
	}

	@Override
	protected void handleKey(int keyCode) {
		finish();
	}
}
