package cn.com.taldador.www;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.taldador.www.common.image.ImageHelper;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/** The lottery result of a prize deal (extras DEALID, EXTRA_IMAGE, EXTRA_TITLE) for the user. */
public class LotteryResult extends BaseActivity {
	TextView resultText;
	TextView numberText;
	View resultLayout;
	View progressView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.lottery_result);
		setTitleText(R.string.lottery_result_title);
		resultText = (TextView) findViewById(R.id.lottery_result);
		numberText = (TextView) findViewById(R.id.lottery_number);
		resultLayout = findViewById(R.id.lottery_result_layout);
		progressView = findViewById(R.id.lottery_progress);
		((TextView) findViewById(R.id.lottery_title)).setText(getIntent().getStringExtra(
				"cn.com.taldador.www.intent.extra.EXTRA_TITLE"));
		String image = getIntent().getStringExtra("cn.com.taldador.www.intent.extra.EXTRA_IMAGE");
		// A null EXTRA_IMAGE, or an ImageLoader that was never set up, leaves the image view as
		// the layout draws it.
		if (image != null && ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().displayImage(ImageHelper.getInstance(this).getImageUrl(image),
					(ImageView) findViewById(R.id.lottery_image));
		}
		// The deal id is the request's only parameter, under "id"; a missing DEALID extra is sent
		// as a null value.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", getIntent().getStringExtra("cn.com.taldador.www.intent.extra.DEALID")));
		// This activity is passed as both of the task's constructor arguments.
		new LotteryResultTask(this, this).execute(params);
	}

	/**
	 * Any key that reaches this handler closes the screen.
	 */
	@Override
	protected void handleKey(int keyCode) {
		finish();
	}
}
