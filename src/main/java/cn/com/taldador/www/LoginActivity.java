package cn.com.taldador.www;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.com.taldador.www.common.AppConfig;
import cn.com.taldador.www.common.util.AppHelper;

import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 登录: user name and password (LoginTask), or QQ (LoginPostTask with the QQ user's openid and
 * nickname); then PostLoginTask keeps the profile and returns RESULT_OK. A registration that
 * succeeds has logged in too, and is passed on as RESULT_OK.
 */
public class LoginActivity extends BaseActivity {
	/** The QQ sign-in, kept so that logging out ends it too; null while QQ login is off. */
	static Tencent shareLogin;

	ProgressDialog progressDialog;
	View loadingView;
	Button loginButton;
	private EditText usernameEdit, passwordEdit;
	private View qqButton, registerButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.user_login);
		setTitleText(R.string.login_title);
		usernameEdit = (EditText) findViewById(R.id.login_username);
		passwordEdit = (EditText) findViewById(R.id.login_password);
		loadingView = findViewById(R.id.login_loading);
		loginButton = (Button) findViewById(R.id.login_button);
		loginButton.setOnClickListener(this);
		registerButton = findViewById(R.id.login_register);
		registerButton.setOnClickListener(this);
		qqButton = findViewById(R.id.login_qq);
		qqButton.setOnClickListener(this);
		// A null qqAppId turns QQ login off: the button is hidden and the static shareLogin is
		// left as it was.
		if (AppConfig.qqAppId == null) {
			qqButton.setVisibility(View.GONE);
		} else {
			shareLogin = Tencent.createInstance(AppConfig.qqAppId, getApplicationContext());
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.login_qq_progress));
		// The user cannot cancel it, so it stays up through the QQ sign-in.
		progressDialog.setCancelable(false);
	}

	@Override
	public void onClick(View v) {
		if (v == loginButton) {
			String user = usernameEdit.getText().toString().trim();
			// The user name is trimmed, the password is not.
			String password = passwordEdit.getText().toString();
			if (user.length() == 0 || password.length() == 0) {
				Toast.makeText(this, R.string.login_empty, Toast.LENGTH_SHORT).show();
			} else {
				loadingView.setVisibility(View.VISIBLE);
				// The button stays disabled so a second tap cannot start another LoginTask
				// meanwhile.
				loginButton.setEnabled(false);
				new LoginTask(this).execute(user, password);
			}
		} else if (v == qqButton) {
			progressDialog.show();
			shareLogin.login(this, "all", new QqLoginListener(this, null));
		} else if (v == registerButton) {
			AppHelper.openRegister(this);
		}
		// Every click also reaches BaseActivity, which acts only on title-bar ids.
		super.onClick(v);
	}

	/** QQ signed in: asks for the QQ user's nickname. */
	void onQqLogin(JSONObject answer) {
		// openid is null when the answer lacks it.
		String openId = answer.optString("openid", null);
		// The second listener carries the openid, so the user-info answer can be joined with it.
		new UserInfo(this, QQAuth.createInstance(AppConfig.qqAppId, getApplicationContext()).getQQToken())
				.getUserInfo(new QqLoginListener(this, openId));
	}

	/** The QQ user is known: logs in to the shop with the openid and nickname. */
	void onQqUser(String openId, JSONObject user) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("openid", openId));
		// optString gives "" when the nickname is missing.
		params.add(new BasicNameValuePair("nickname", user.optString("nickname")));
		new LoginPostTask(this).execute(params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A RESULT_OK from registration is passed on; any other result keeps the login screen
		// open.
		if (resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	protected void handleKey(int keyCode) {
		// Only back closes the screen; the other title-bar keys do nothing here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
	}
}
