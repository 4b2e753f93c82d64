/*
 * Lets the user pick a bank from one of two AppState lists, chosen by two tab buttons, and returns
 * the name and id to the caller with result code 0. Tapping a row sets selectedBankName and
 * selectedBankId and finishes at once. Pressing back twice within two seconds returns the last
 * selection, which is empty strings if no row was tapped.
 */
package com.brilavia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.taldador.www.R;

import com.brilavia.app.AppState;

public class MemChooseBankActivity extends Activity implements View.OnClickListener {

    private ListView bankListView;
    private Button primaryTabButton;
    private Button secondaryTabButton;
    BankListAdapter adapter;
    /**
     * Tells the item listener whether to index the creditBank arrays (true) or the debitBank
     * arrays; the tab clicks set it.
     */
    boolean isPrimaryTab = true;
    String selectedBankName = "";
    String selectedBankId = "";
    /**
     * Time of the last toast-showing back press. Starting at 0 makes the first press always show
     * the toast.
     */
    private long lastBackPressTime = 0;
    
	private void initViews(){
		primaryTabButton = (Button)findViewById(R.color.TextColorWhite);
		primaryTabButton.setOnClickListener(this);
		secondaryTabButton = (Button)findViewById(R.color.TextColorGray);
		secondaryTabButton.setOnClickListener(this);
		bankListView = (ListView)findViewById(R.color.ToastBgColor);
		bankListView.setOnItemClickListener(itemClickListener);
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int positon, long id) {
			// A position equal to the labels length is the extra row past the last bank, and it
			// gets a fixed name and id "ABHC". Other positions index both labels and codes, so the
			// two arrays must line up. If the labels are null, the earlier selection is kept.
			if(isPrimaryTab){
				if(AppState.creditBankLabels != null){
					if(positon == AppState.creditBankLabels.length){
						selectedBankName = "不在受理范围内的银行";
						selectedBankId = "ABHC";
					}else{
						selectedBankName = AppState.creditBankLabels[positon];
						selectedBankId = AppState.creditBankCodes[positon];
					}
				}
			}else{
				if(AppState.debitBankLabels != null){
					if(positon == AppState.debitBankLabels.length){
						selectedBankName = "不在受理范围内的银行";
						selectedBankId = "ABHC";
					}else{
						selectedBankName = AppState.debitBankLabels[positon];
						selectedBankId = AppState.debitBankCodes[positon];
					}
				}
			}
			// The bank name and id go back through setResult before finishing.
			Intent intent = new Intent(MemChooseBankActivity.this, TestDemoActivity.class);
			intent.putExtra("bankName", selectedBankName);
			intent.putExtra("bankId", selectedBankId);
			MemChooseBankActivity.this.setResult(0, intent);
			MemChooseBankActivity.this.finish();
		}
	};
	
	private void showPrimaryBanks(){
		if(AppState.creditBankLabels != null){
			adapter = new BankListAdapter(this, AppState.creditBankLabels);
			bankListView.setAdapter(adapter);
		}
	}

	private void showSecondaryBanks(){
		if(AppState.debitBankLabels != null){
			adapter = new BankListAdapter(this, AppState.debitBankLabels);
			bankListView.setAdapter(adapter);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			// The flag must match the shown list so that taps index the right arrays.
			case R.color.TextColorWhite:
				this.showPrimaryBanks();
				isPrimaryTab = true;
				break;
			case R.color.TextColorGray:
				this.showSecondaryBanks();
				isPrimaryTab = false;
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abs__action_bar_home);
		this.initViews();
		// Starts on the first tab, matching isPrimaryTab's initial true.
		this.showPrimaryBanks();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A press more than 2000 ms after the last toast shows the toast again and restarts
			// the window. Presses at 5000 ms and 6000 ms therefore toast once and then return the
			// selection.
			if(System.currentTimeMillis() - lastBackPressTime > 2000){
				Toast.makeText(this, "请选择银行", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			}else{
				Intent intent = new Intent(this, TestDemoActivity.class);
				intent.putExtra("bankName", selectedBankName);
				intent.putExtra("bankId", selectedBankId);
				this.setResult(0, intent);
				this.finish();
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

}
