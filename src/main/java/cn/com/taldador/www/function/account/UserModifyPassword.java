package cn.com.taldador.www.function.account;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.com.taldador.www.BaseActivity;
import cn.com.taldador.www.R;

/**
 * 修改密码: the old password, which the server checks, and the new one twice.
 */
public class UserModifyPassword extends BaseActivity {
	EditText oldPasswordEdit, newPasswordEdit, confirmEdit;
	Button submitButton;
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.user_modify_password);
		setTitleText(R.string.password_title);
		oldPasswordEdit = (EditText) findViewById(R.id.old_password);
		newPasswordEdit = (EditText) findViewById(R.id.new_password);
		confirmEdit = (EditText) findViewById(R.id.confirm_password);
		progressBar = (ProgressBar) findViewById(R.id.modify_progress);
		submitButton = (Button) findViewById(R.id.modify_submit);
		submitButton.setOnClickListener(this);
	}

	/** The text of the first check that fails, or 0. */
	private int check(String oldPassword, String newPassword) {
		// The checks run in order and the first failure wins: empty, then too short, then
		// mismatch.
		if (oldPassword.length() == 0 || newPassword.length() == 0) {
			return R.string.password_empty;
		}
		// The new password needs at least 7 characters: 6 fails, 7 passes.
		if (newPassword.length() < 7) {
			return R.string.password_short;
		}
		// The confirmation is compared untrimmed with the new password, as typed.
		if (!newPassword.equals(confirmEdit.getText().toString())) {
			return R.string.password_mismatch;
		}
		return 0;
	}

	@Override
	public void onClick(View v) {
		if (v == submitButton) {
			String oldPassword = oldPasswordEdit.getText().toString();
			String newPassword = newPasswordEdit.getText().toString();
			int error = check(oldPassword, newPassword);
			if (error != 0) {
				Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
			} else {
				progressBar.setVisibility(View.VISIBLE);
				// Submit stays disabled until ModifyPasswordTask answers, so a second request
				// cannot start meanwhile.
				submitButton.setEnabled(false);
				new ModifyPasswordTask(this).execute(oldPassword, newPassword);
			}
		}
		// BaseActivity's onClick runs for every view, submit included.
		super.onClick(v);
	}

	@Override
	protected void handleKey(int keyCode) {
		// Only BACK closes this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
	}
}
