package cn.com.taldador.www.telbind;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.com.taldador.www.BaseActivity;
import cn.com.taldador.www.R;
import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.message.ErrorMessageHelper;
import cn.com.taldador.www.common.util.AccountHelper;
import cn.com.taldador.www.service.request.AccountInfoResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/** Binds the phone that takes part in prize deals; the profile keeps it (prizePhone) and the screen answers RESULT_OK. */
public class TelBingActivity extends BaseActivity {
	private EditText phoneInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.tel_bind);
		setTitleText(R.string.tel_bind_title);
		phoneInput = (EditText) findViewById(R.id.tel_bind_phone);
		findViewById(R.id.tel_bind_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.tel_bind_submit) {
			super.onClick(v);
			return;
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("phone", phoneInput.getText().toString().trim()));
		new AsyncTask<List<NameValuePair>, Void, AccountInfoResponse>() {
			@Override
			protected AccountInfoResponse doInBackground(List<NameValuePair>... params) {
				return ApiClient.getInstance(TelBingActivity.this).bindPrizePhone(params[0]);
			}

			@Override
			protected void onPostExecute(AccountInfoResponse response) {
				if ("ok".equals(response.status) && response.data != null) {
					AccountHelper.saveAccount(response.data);
					setResult(Activity.RESULT_OK);
					finish();
				} else {
					Toast.makeText(TelBingActivity.this, new ErrorMessageHelper().getErrorMessage(response.message),
							Toast.LENGTH_SHORT).show();
				}
			}
		}.execute(params);
	}

	@Override
	protected void handleKey(int keyCode) {
		finish();
	}
}
