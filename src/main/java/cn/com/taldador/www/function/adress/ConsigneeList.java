package cn.com.taldador.www.function.adress;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import cn.com.taldador.www.BaseActivity;
import cn.com.taldador.www.R;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.model.ConsigneeInfo;
import cn.com.taldador.www.service.model.ConsigneeInfoList;

/**
 * 收货地址列表: the user's addresses. TYPE 0 picks one for an order (the use button returns it with
 * result code 2 and EXTRA_CONSIGNEE; EXTRA_CONSIGNEE in gives the current one), TYPE 1 manages
 * them. A tap, a long press and its options are handled by the Consignee* helpers.
 */
public class ConsigneeList extends BaseActivity {
	int mode;
	ConsigneeInfo current;
	ConsigneeInfo selected;
	/**
	 * Starts empty so the adapter has a list to count before the loader answers.
	 */
	ConsigneeInfoList consignees = new ConsigneeInfoList();
	ConsigneeAdapter adapter;
	String[] options;
	View emptyView;
	View loadingView;
	private View addButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.consignee_list);
		setTitleText(R.string.consignee_title);
		// A missing TYPE gives 0, which means picking.
		mode = getIntent().getIntExtra("cn.com.taldador.www.intent.extra.TYPE", 0);
		current = (ConsigneeInfo) getIntent().getSerializableExtra(
				"cn.com.taldador.www.intent.extra.EXTRA_CONSIGNEE");
		emptyView = findViewById(R.id.consignee_empty);
		loadingView = findViewById(R.id.consignee_loading);
		adapter = new ConsigneeAdapter(this, consignees);
		ListView list = (ListView) findViewById(R.id.consignee_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new ConsigneeItemClickListener(this));
		list.setOnItemLongClickListener(new ConsigneeItemLongClickListener(this));
		addButton = findViewById(R.id.consignee_add);
		addButton.setOnClickListener(this);
		View useButton = findViewById(R.id.consignee_use);
		useButton.setOnClickListener(new ConsigneeUseClickListener(this));
		// The use button exists only while picking (TYPE 0).
		useButton.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
		load();
	}

	/**
	 * Also runs after the editor saves. It hides the empty view and shows loading until
	 * ConsigneeListLoader answers.
	 */
	private void load() {
		emptyView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		new ConsigneeListLoader(this, this).execute();
	}

	void clearSelection() {
		// Only the checked flags change. The rows show it once the adapter is notified.
		for (ConsigneeInfo consignee : consignees.items) {
			consignee.checked = false;
		}
	}

	void showOptions(ConsigneeInfo consignee, String[] options) {
		new AlertDialog.Builder(this).setItems(options, new ConsigneeOptionClickListener(this, consignee)).show();
	}

	void confirmDelete(ConsigneeInfo consignee) {
		// The negative button has no listener and only dismisses the dialog.
		new AlertDialog.Builder(this).setMessage(R.string.consignee_delete_confirm)
				.setPositiveButton(R.string.consignee_delete, new ConsigneeDeleteConfirmListener(this, consignee))
				.setNegativeButton(R.string.consignee_cancel, null).show();
	}

	@Override
	public void onClick(View v) {
		if (v == addButton) {
			// null opens the editor with empty fields.
			AppHelper.openAddConsignee(this, null, 1);
		}
		super.onClick(v);
	}

	/** An address was saved in the editor: the list loads again. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code is accepted. Only RESULT_OK reloads, so a cancelled editor leaves the
		// list as it was.
		if (resultCode == Activity.RESULT_OK) {
			load();
		}
	}

	@Override
	protected void handleKey(int keyCode) {
		// Only BACK closes this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
	}
}
