package cn.com.taldador.www.function.adress;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.com.taldador.www.BaseActivity;
import cn.com.taldador.www.R;
import cn.com.taldador.www.service.model.FreightRule;
import cn.com.taldador.www.service.model.FreightRuleList;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The express rules of an order (extra ORDER: its id), the current one (EXTRA_EXPRESS) checked; the
 * confirm button answers the chosen one with result code 3.
 */
public class ExpresesActivirty extends BaseActivity {
	FreightRule current;
	FreightRule selected;
	FreightRuleList expresses = new FreightRuleList();
	ExpressAdapter adapter;
	View emptyView;
	View loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.express_list);
		setTitleText(R.string.express_title);
		// getSerializableExtra gives null when no current rule was passed.
		current = (FreightRule) getIntent().getSerializableExtra("cn.com.taldador.www.intent.extra.EXTRA_EXPRESS");
		emptyView = findViewById(R.id.express_empty);
		// The loading view here is R.id.data_load.
		loadingView = findViewById(R.id.data_load);
		adapter = new ExpressAdapter(this, new ArrayList<FreightRule>());
		ListView list = (ListView) findViewById(R.id.express_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new ExpressItemClickListener(this));
		findViewById(R.id.express_confirm).setOnClickListener(new ExpressConfirmClickListener(this));

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The order id from extra ORDER is sent as "orderid".
		params.add(new BasicNameValuePair("orderid", getIntent().getStringExtra("cn.com.taldador.www.intent.extra.ORDER")));
		new ExpressListLoader(this, this).execute(params);
	}

	void clearSelection() {
		// Only the checked flags change. The adapter must be notified to show it.
		for (FreightRule rule : expresses.items) {
			rule.checked = false;
		}
	}

	@Override
	protected void handleKey(int keyCode) {
		// Any key that reaches handleKey closes the screen.
		finish();
	}
}
