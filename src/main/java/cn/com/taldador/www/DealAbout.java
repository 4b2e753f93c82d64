package cn.com.taldador.www;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import cn.com.taldador.www.service.model.Deal2;

/**
 * 团购介绍: the deal's description (extra DEAL), its title and short introduction above.
 */
public class DealAbout extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.deal_about);
		setTitleText(R.string.deal_about_title);
		// The DEAL extra is required. Its content is HTML and goes through Html.fromHtml; the
		// title and intro are plain text.
		Deal2 deal = (Deal2) getIntent().getSerializableExtra("cn.com.taldador.www.intent.extra.DEAL");
		((TextView) findViewById(R.id.deal_title)).setText(deal.title);
		((TextView) findViewById(R.id.deal_intro)).setText(deal.intro);
		((TextView) findViewById(R.id.deal_content)).setText(Html.fromHtml(deal.content));
	}

	@Override
	protected void handleKey(int keyCode) {
		finish();
	}
}
