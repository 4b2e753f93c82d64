/*
 * Registration form screen. It reads the username, password, phone and email fields and checks
 * them in a fixed order, showing a toast on the first failure. Only when all checks pass does it
 * show a progress bar, disable the button and hand the four strings to RegisterTask. onCreate must
 * load the layout before bindViews looks the fields up.
 */
package cn.com.taldador.www;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.common.views.MtAutoCompleteTextViewWithClearButton;
import cn.com.taldador.www.common.views.MtEditTextWithClearButton;

import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity implements
		View.OnClickListener {
	Button registerButton;
	ProgressBar progressBar;

	MtAutoCompleteTextViewWithClearButton usernameEdit;
	MtEditTextWithClearButton passwordEdit;
	private MtAutoCompleteTextViewWithClearButton phoneEdit;
	private MtEditTextWithClearButton emailEdit;

	private void bindViews() {
		registerButton = (Button) findViewById(R.id.btn_register);
		registerButton.setOnClickListener(this);

		progressBar = (ProgressBar) findViewById(R.id.register_progress);

		usernameEdit = (MtAutoCompleteTextViewWithClearButton) findViewById(R.id.edit_username);
		passwordEdit = (MtEditTextWithClearButton) findViewById(R.id.edit_password);
		phoneEdit = (MtAutoCompleteTextViewWithClearButton) findViewById(R.id.edit_phone);
		emailEdit = (MtEditTextWithClearButton) findViewById(R.id.edit_email);

	}

	/**
	 * The checks run in this order and stop at the first failure: username, password and phone not
	 * blank, then password at least 7 characters, then phone format, then email not blank, then
	 * email format. The password length is untrimmed, so spaces count. The method returns false
	 * after showing a short toast and true when all checks pass.
	 */
	private Boolean validateInputs() {
		if (usernameEdit.getText() == null
				|| usernameEdit.getText().toString().trim().equals("")) {
			AppHelper.showToast(this, "用户名不能为空！", Toast.LENGTH_SHORT);
			return false;
		}
		if (passwordEdit.getText() == null
				|| passwordEdit.getText().toString().trim().equals("")) {
			AppHelper.showToast(this, "密码不能为空！", Toast.LENGTH_SHORT);
			return false;
		}
		if (phoneEdit.getText() == null
				|| phoneEdit.getText().toString().trim().equals("")) {
			AppHelper.showToast(this, "手机号不能为空！", Toast.LENGTH_SHORT);
			return false;
		}
		if (passwordEdit.getText().toString().length() < 7) {
			AppHelper.showToast(this, "密码不能少于7位！", Toast.LENGTH_SHORT);
			return false;
		}
		// find() needs the pattern only somewhere in the text: a 1, one or more digits from 3 to
		// 8, then nine digits. For example, 13812345678 matches as 1, then 3, then 812345678.
		Pattern phonePattern = Pattern.compile("1[3-8]+\\d{9}");
		if (!phonePattern.matcher(phoneEdit.getText().toString()).find()) {
			AppHelper.showToast(this, "请输入正确的手机号", Toast.LENGTH_SHORT);
			return false;
		}
		if (emailEdit.getText() == null
				|| emailEdit.getText().toString().trim().equals("")) {
			AppHelper.showToast(this, "邮箱不能为空！", Toast.LENGTH_SHORT);
			return false;
		}

		Pattern emailPattern = Pattern
				.compile("[0-9a-zA-Z]+@(([0-9a-zA-Z]+)[.])+[a-z]{2,4}");
		if (!emailPattern.matcher(emailEdit.getText().toString()).find()) {
			AppHelper.showToast(this, "请输入正确的邮箱地址", Toast.LENGTH_SHORT);
			return false;
		}

		return true;
	}

	@Override
	protected void handleKey(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == registerButton && validateInputs()) {
			progressBar.setVisibility(View.VISIBLE);
			registerButton.setEnabled(false);
			// The arguments go in the order username, password, phone, email; the button was
			// disabled so a second tap cannot start another task while this one runs.
			RegisterTask task = new RegisterTask(this);
			task.execute(usernameEdit.getText().toString(), passwordEdit
					.getText().toString(), phoneEdit.getText().toString(),
					emailEdit.getText().toString());
		}
		// Every click is also passed to the base class, whether or not it was the register button.
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentLayout(R.layout.account_register);
		setTitleText(getString(R.string.signup_signup));
		bindViews();
	}
}
