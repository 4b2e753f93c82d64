package cn.com.taldador.www.function.adress;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.com.taldador.www.BaseActivity;
import cn.com.taldador.www.R;
import cn.com.taldador.www.service.model.ConsigneeInfo;

/**
 * 收货地址: a new address, or with EXTRA_CONSIGNEE one filled in from it: TYPE 3 edits that address,
 * TYPE 2 saves a copy as a new one. Returns RESULT_OK once saved.
 */
public class AddConsigneeActivity extends BaseActivity {
	EditText nameEdit, mobileEdit, addressEdit;
	Button saveButton;
	ProgressBar progressBar;
	private ConsigneeInfo consignee;
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.add_consignee);
		type = getIntent().getIntExtra("cn.com.taldador.www.intent.extra.TYPE", 0);
		consignee = (ConsigneeInfo) getIntent().getSerializableExtra(
				"cn.com.taldador.www.intent.extra.EXTRA_CONSIGNEE");
		// Only TYPE 3 shows the edit title. Every other type, 2 included, shows the add title.
		setTitleText(type == 3 ? R.string.consignee_edit_title : R.string.consignee_add);
		nameEdit = (EditText) findViewById(R.id.consignee_name_edit);
		mobileEdit = (EditText) findViewById(R.id.consignee_mobile_edit);
		addressEdit = (EditText) findViewById(R.id.consignee_address_edit);
		progressBar = (ProgressBar) findViewById(R.id.consignee_save_progress);
		saveButton = (Button) findViewById(R.id.consignee_save);
		saveButton.setOnClickListener(this);
		// Fields are filled for TYPE 2 and TYPE 3 alike whenever an address is given.
		if (consignee != null) {
			nameEdit.setText(consignee.name);
			mobileEdit.setText(consignee.mobile);
			addressEdit.setText(consignee.address);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == saveButton) {
			ConsigneeInfo saved = new ConsigneeInfo();
			// The id is kept only when editing (TYPE 3). A new address, or a TYPE 2 copy, goes
			// with a null id.
			saved.id = type == 3 && consignee != null ? consignee.id : null;
			saved.name = nameEdit.getText().toString().trim();
			saved.mobile = mobileEdit.getText().toString().trim();
			saved.address = addressEdit.getText().toString().trim();
			// All three fields are required after trimming, so a field of spaces counts as empty.
			if (saved.name.length() == 0 || saved.mobile.length() == 0 || saved.address.length() == 0) {
				Toast.makeText(this, R.string.consignee_incomplete, Toast.LENGTH_SHORT).show();
			} else {
				progressBar.setVisibility(View.VISIBLE);
				// Save stays disabled until ConsigneeSaveTask answers and enables it again.
				saveButton.setEnabled(false);
				new ConsigneeSaveTask(this).execute(saved);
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
