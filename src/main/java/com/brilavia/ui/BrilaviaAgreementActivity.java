/*
 * Shows the agreement screen. onCreate registers the activity in activityStack and picks one of
 * several agreement layout builders from AppState.screenWidth and screenHeight. It then looks up
 * the title-bar views by numeric id, leaves only the back view visible and routes its clicks to
 * onBackClicked, which takes the activity off activityStack and finishes it. executeRequest and
 * handleResult are empty, so this screen does no background work.
 */
package com.brilavia.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.brilavia.BaseActivity;
import com.brilavia.app.AppState;
import com.brilavia.ui.bankcard.AgreementPage;

public class BrilaviaAgreementActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView cancelButton;
	private TextView backButton;
	private TextView settingsButton;
    
	/**
	 * Branches are tested top to bottom, so the first cap that both dimensions fit picks the
	 * layout. For example, 480x800 fails the 320x480 test and gets the bankcard2 page. A screen at
	 * most 240 wide or at most 320 tall takes the outer else. Anything above every cap falls to
	 * the last else, which builds the same layout as the 800x1280 branch.
	 */
	private void setupLayout(){
		activityStack.pushActivity(this);
    	if (AppState.screenWidth > 240 && AppState.screenHeight > 320) {
    		if (AppState.screenWidth <= 320 && AppState.screenHeight <= 480) {
    			setContentView(new AgreementPage().createView(this));
    		} else if (AppState.screenWidth <= 480 && AppState.screenHeight <= 800) {
    			setContentView(new com.brilavia.ui.bankcard2.AgreementPage().buildLayout(this));
    		} else if (AppState.screenWidth <= 480 && AppState.screenHeight <= 854) {
    			setContentView(new com.brilavia.ui.bankcard2.AgreementPage().buildLayout(this));
    		} else if (AppState.screenWidth <= 540 && AppState.screenHeight <= 960) {
    			setContentView(new com.brilavia.ui.page.AgreementPage().build(this));
    		} else if (AppState.screenWidth <= 640 && AppState.screenHeight <= 960) {
    			setContentView(new com.brilavia.ui.page.AgreementPage().build(this));
    		} else if (AppState.screenWidth <= 600 && AppState.screenHeight <= 1024) {
    			setContentView(new com.brilavia.ui.page.AgreementPage().build(this));
    		} else if (AppState.screenWidth <= 720 && AppState.screenHeight <= 1280) {
    			setContentView(new com.brilavia.ui.bankcard4.AgreementPage().createAgreementPage(this));
    		} else if (AppState.screenWidth <= 800 && AppState.screenHeight <= 1280) {
    			setContentView(new com.brilavia.ui.cardbind.AgreementLayout().buildAgreementLayout(this));
    		} else {
    			setContentView(new com.brilavia.ui.cardbind.AgreementLayout().buildAgreementLayout(this));
    		}
    	} else {
    		setContentView(new com.brilavia.ui.card.AgreementLayout().buildAgreementLayout(this));
    	}
    }
    
    /**
     * Must run after setupLayout, because the ids are looked up in the content view that
     * setupLayout has just set.
     */
    private void bindViews() {
    	backButton = (TextView) findViewById(150000);
    	cancelButton = (TextView) findViewById(150001);
        settingsButton = (TextView) findViewById(150002);
        // Only back stays visible, and it is the only view that gets a listener.
        cancelButton.setVisibility(View.GONE);
        settingsButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
    }
    
    private void bindListeners() {
    	backButton.setOnClickListener(this);
    }
    
    private void onBackClicked(){
    	hideSoftKeyboard();
    	// Leaves ActivityStack before finishing, matching the push in setupLayout.
    	activityStack.finishActivity(this);
    	System.gc();
    	finish();
    }

	@Override
	public void onClick(View v) {
		// Only the back view is registered with this listener, so its id is the single case
		// handled.
		switch (v.getId()) {
			case 150000:
				onBackClicked();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: set the content view, then look up views, then attach listeners.
		this.setupLayout();
    	this.bindViews();
        this.bindListeners();
	}

	@Override
	public void executeRequest(Object params, int handlerID) {
	}

	@Override
	public void handleResult(Message msg) {
	}

}
