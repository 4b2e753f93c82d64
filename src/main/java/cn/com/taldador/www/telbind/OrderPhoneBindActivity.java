package cn.com.taldador.www.telbind;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.com.taldador.www.BaseActivity;
import cn.com.taldador.www.R;

import java.util.regex.Pattern;

/**
 * 绑定手机 (orders): binds the phone number the user's orders use and returns RESULT_OK.
 */
public class OrderPhoneBindActivity extends BaseActivity {
	EditText phoneEdit;
	Button bindButton;
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.order_phone_bind);
		setTitleText(R.string.phone_bind_title);
		phoneEdit = (EditText) findViewById(R.id.bind_phone_edit);
		progressBar = (ProgressBar) findViewById(R.id.bind_phone_progress);
		bindButton = (Button) findViewById(R.id.bind_phone_submit);
		bindButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == bindButton) {
			String phone = phoneEdit.getText().toString().trim();
			if (!Pattern.matches("1[3-8]\\d{9}", phone)) {
				Toast.makeText(this, R.string.phone_bind_wrong, Toast.LENGTH_SHORT).show();
			} else {
				progressBar.setVisibility(View.VISIBLE);
				bindButton.setEnabled(false);
				new OrderPhoneBindTask(this).execute(phone);
			}
		}
		super.onClick(v);
	}

	@Override
	protected void handleKey(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
	}
}
