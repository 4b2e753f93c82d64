/*
 * Shows the stored user's name and bound mobile number, and gives the password, phone, address and
 * logout rows each their own listener class. onCreate runs initViews before loadAccountInfo,
 * because loadAccountInfo writes into the text views that initViews looks up. When a child screen
 * returns RESULT_OK, onActivityResult reads the stored profile again and shows its mobile number.
 */
package cn.com.taldador.www;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.taldador.www.common.util.AccountHelper;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.model.UserProfile;

import com.umeng.analytics.MobclickAgent;

/**
 * 账户管理页面
 */
public class MyAccountActivity extends BaseActivity {
    private Button logoutButton;

    private TextView modifyPasswordText, boundPhoneText, bindNewPhoneText, bindingPhoneText, addressText, userNameText;
    private LinearLayout modifyPhoneLayout;
    /**
     * Created once in initViews and not shown anywhere in this class. The user cannot cancel it.
     */
    ProgressDialog progressDialog;

    private void initViews() {
        userNameText = (TextView) findViewById(R.id.user_name);

        // Each row's listener is constructed with this activity, so its handler can act on the
        // screen.
        modifyPasswordText = (TextView) findViewById(R.id.modify_password);
        modifyPasswordText.setOnClickListener(new MyAccountSettingsClickListener(this));
        modifyPhoneLayout = (LinearLayout) findViewById(R.id.modify_phone);
        modifyPhoneLayout.setOnClickListener(new MyAccountRecordsClickListener(this));

        boundPhoneText = (TextView) findViewById(R.id.has_binded_phone);
        bindNewPhoneText = (TextView) findViewById(R.id.bind_new_phone);
        bindingPhoneText = (TextView) findViewById(R.id.binding_phone);
        addressText = (TextView) findViewById(R.id.manage_consignee_address);
        addressText.setOnClickListener(new MyAccountClickListener(this));

        logoutButton = (Button) findViewById(R.id.logout);
        logoutButton.setOnClickListener(new LogoutClickListener(this));
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
    }

    /**
     * Does nothing when there is no stored user. A null mobile shows the "not bound" text.
     * Otherwise the row shows the change label and the number formatted by AppHelper.maskMiddle.
     */
    private void loadAccountInfo() {
        UserProfile profile = AccountHelper.getUserProfile(this);
        if (profile != null) {
            userNameText.setText(profile.userName);

            String mobileStr = profile.mobile;
            // With no mobile number, only the not-bound text is set. The change label and the
            // number rows keep whatever the layout gives them.
            if (profile.mobile == null) {
                boundPhoneText.setText(this.getString(R.string.user_admin_not_binded_phone));
            } else if (profile.mobile != null) {
                bindNewPhoneText.setText(this.getString(R.string.user_admin_change));
                bindingPhoneText.setText(AppHelper.maskMiddle(mobileStr));
            }
        }
    }

    /**
     * Back finishes this screen. All other keys are ignored.
     */
    @Override
    protected void handleKey(int keyCode) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            MyAccountActivity.this.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the result code is checked, so any child returning RESULT_OK triggers the update,
        // whatever the request code.
        switch (resultCode) {
            case Activity.RESULT_OK:
                UserProfile profile = AccountHelper.getUserProfile(this);
                if (profile.mobile != null) {
                    // The number is shown as stored, without the maskMiddle formatting that
                    // loadAccountInfo applies.
                    bindingPhoneText.setText(profile.mobile);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentLayout(R.layout.user_admin_layout);
        setTitleText(R.string.user_admin_label);
        initViews();
        loadAccountInfo();
    }

    /**
     * The MobclickAgent pause and resume calls mark when this screen is visible for analytics.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
