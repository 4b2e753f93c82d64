/*
 * Builds a settings screen whose two toggles, new-deal push and no-picture mode, are read from the
 * default SharedPreferences in initViews, drawn by refreshToggles, then flipped and written back
 * under the same keys by onClick. onCreate runs initViews, refreshToggles and updateCacheSize in
 * that order, because the later two use the views and flags the first one sets. The image-cache
 * size is measured again on every resume. A cache clear runs a CacheClearTask, and the
 * cacheClearable flag blocks a second clear until onCacheCleared runs. The other rows open screens
 * through AppHelper or start a VersionCheckTask.
 */
package cn.com.taldador.www;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.taldador.www.common.AppConfig;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.function.feedback.FeedbackClickListener;
import cn.com.taldador.www.service.task.VersionCheckTask;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.CustomPlatform;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.ShareCore;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;

import desire.FileUtil;

public class MoreActivity extends BaseActivity implements View.OnClickListener {

    private ImageView pushToggle,noPictureToggle;
    private TextView cacheSizeText,payText,aboutText,versionNameText;

    private LinearLayout clearCacheLayout,versionUpdateLayout;
    private RelativeLayout shareAccountsLayout,invitationLayout,feedbackLayout;

    /**
     * In-memory copies of the two stored preferences. onClick flips them and commits them straight
     * back, so they stay equal to what is stored.
     */
    private boolean pushEnabled, noPictureMode;

    private SharedPreferences prefs;

    private ProgressDialog progressDialog;

    /**
     * clearCache sets this to false, and only onCacheCleared sets it back to true. Taps on the
     * clear row do nothing in between.
     */
    private boolean cacheClearable = true;

    /**
     * The dialog is kept in progressDialog so that dismissProgress can close it later. The user
     * cannot cancel it, so it stays up until it is dismissed in code.
     */
    private void showProgressDialog(int resId) {
        progressDialog = ProgressDialog.show(this, null, this.getString(resId));
        progressDialog.setCancelable(false);
    }

    private void initViews() {
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // A key that has never been written reads as push on and no-picture off.
        pushEnabled = prefs.getBoolean("cn.com.taldador.www.intent.setting.SETTING_NEWDEAL_PUSH", true);
        noPictureMode = prefs.getBoolean("cn.com.taldador.www.intent.setting.SETTING_3G_NO_PIC", false);

        noPictureToggle = (ImageView)findViewById(R.id.no_picture_mode_toggle);
        noPictureToggle.setOnClickListener(this);

        pushToggle = (ImageView) findViewById(R.id.deal_toggle);
        pushToggle.setOnClickListener(this);
        cacheSizeText = (TextView) findViewById(R.id.cache_size);


        payText = (TextView)findViewById(R.id.settings_pay);
        payText.setOnClickListener(this);

        clearCacheLayout = (LinearLayout) findViewById(R.id.clear_cache);
        clearCacheLayout.setOnClickListener(this);

        versionUpdateLayout = (LinearLayout) findViewById(R.id.version_update);
        versionUpdateLayout.setOnClickListener(this);

        shareAccountsLayout = (RelativeLayout)findViewById(R.id.settings_notification);
        shareAccountsLayout.setOnClickListener(this);

        invitationLayout = (RelativeLayout)findViewById(R.id.settings_invitation);
        invitationLayout.setOnClickListener(this);

        feedbackLayout = (RelativeLayout) findViewById(R.id.settings_feedback_parent);
        // The feedback row has its own listener, so onClick below never receives it.
        feedbackLayout.setOnClickListener(new FeedbackClickListener(this));

        versionNameText = (TextView)findViewById(R.id.version_name);
        versionNameText.setText("当前版本 "+ AppHelper.getVersionName(this));

        aboutText = (TextView)findViewById(R.id.about_tiantuan);
        aboutText.setOnClickListener(this);
    }

    /**
     * An image is set only when a value differs from push-on and no-picture-off, so the layout's
     * starting images stand for those two states.
     */
    private void refreshToggles() {
        if(AppConfig.dealPushSetting!=null ){  //未配置时隐藏新单推送开关
            if (!pushEnabled) {
                pushToggle.setImageResource(R.drawable.bg_settings_drag_off);
            }
        }else{
            // With no deal-push setting configured, the whole push row is removed and the stored
            // push preference is left unchanged.
            findViewById(R.id.settings_notification_deal).setVisibility(View.GONE);
        }
        if(noPictureMode){
            noPictureToggle.setImageResource(R.drawable.bg_settings_drag_on);
        }
    }

    /**
     * Sums the bytes in the image-loader cache directory and shows whole kilobytes. Integer
     * division drops the remainder, so 1,536,000 bytes shows as 1500KB and anything under 1024
     * bytes shows as 0KB.
     */
    private void updateCacheSize() {
        long cacheSize = 0;
        cacheSize += FileUtil.getFileSize(StorageUtils.getCacheDirectory(this));
        cacheSizeText.setText(cacheSize / 1024 + "KB");
    }

    private CacheClearTask clearCacheTask;

    private void dismissProgress() {
        progressDialog.dismiss();
    }

    /**
     * Shows the clear-cache tip in a dialog the user cannot cancel. onCacheCleared is the matching
     * call that closes it.
     */
    final void showClearProgress() {
        showProgressDialog(R.string.tips_clear_cache);
    }

    /**
     * Sets the label to 0KB without measuring again, closes the dialog and allows clearCache
     * again. It expects showClearProgress to have stored a dialog first.
     */
    final void onCacheCleared() {
        cacheSizeText.setText("0KB");
        dismissProgress();
        cacheClearable = true;
    }

    /**
     * No extra key handling is done here. Back is handled in onKeyDown.
     */
    @Override
    protected void handleKey(int keyCode) {

    }

    /**
     * At most one CacheClearTask runs at a time. A tap during a clear is dropped, not queued.
     */
    public void clearCache() {
        if (cacheClearable) {
            cacheClearable = false;
            clearCacheTask = new CacheClearTask(this,this);
            clearCacheTask.execute();
        }
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity against the fields set in initViews. Every branch
        // goes on to super.onClick, except the share branch when it opens a screen.
        if(v == clearCacheLayout){
            this.clearCache();
        }else if(v ==aboutText){
            // About opens only after the application has loaded its city detail. Before that, a
            // short toast asks the user to wait.
            if(((TTtuangouApplication)getApplication()).getCityDetail() != null){
                AppHelper.openAbout(this);
            }else{
                AppHelper.showToast(this,"正在获取信息，请稍后",Toast.LENGTH_SHORT);
            }
        }else if(v == versionUpdateLayout){
            new VersionCheckTask(this,"manual").execute();
        }else if(v == pushToggle){
            // Turning push off stops the push SDK. Turning it on resumes push only if the SDK
            // reports it is stopped.
            if(pushEnabled){
                pushEnabled = false;
                pushToggle.setImageResource(R.drawable.bg_settings_drag_off);
                JPushInterface.stopPush(this);
            }else{
                pushEnabled = true;
                pushToggle.setImageResource(R.drawable.bg_settings_drag_on);
                if(JPushInterface.isPushStopped(this)){
                    JPushInterface.resumePush(this);
                }
            }
            // The new value is committed synchronously under the key initViews reads, so the
            // choice is kept across restarts.
            Editor editor = prefs.edit();
            editor.putBoolean("cn.com.taldador.www.intent.setting.SETTING_NEWDEAL_PUSH", pushEnabled);
            editor.commit();
            editor.clear();
        }else if(v ==noPictureToggle){
            if(noPictureMode){
                noPictureMode = false;
                noPictureToggle.setImageResource(R.drawable.bg_settings_drag_off);
            }else{
                noPictureMode = true;
                noPictureToggle.setImageResource(R.drawable.bg_settings_drag_on);
            }
            Editor editor = prefs.edit();
            editor.putBoolean("cn.com.taldador.www.intent.setting.SETTING_3G_NO_PIC",noPictureMode );
            editor.commit();
            editor.clear();
        }else if(v ==shareAccountsLayout){
            // Opens the share-account screen at the first platform that is custom or can be
            // authorised, and returns before super.onClick. A null list, or no match, ends in a
            // long toast instead.
            Platform[] platformList = ShareSDK.getPlatformList(this);
            if (platformList != null) {
                for (Platform plat : platformList) {
                    String name = plat.getName();
                    if (plat instanceof CustomPlatform
                            || ShareCore.canAuthorize(plat.getContext(), name)) {
                        AppHelper.openShareOuth(this);
                        return;
                    }
                }
            }
            AppHelper.showToast(this,"暂无授权平台",Toast.LENGTH_LONG);
        }else if(v ==payText){
            AppHelper.openPayHelp(this);
        }else if(v == invitationLayout){
            AppHelper.openShareInvitation(this);
        }
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentLayout(R.layout.more_layout);
        setTitleText(R.string.menu_more);
        initViews();
        refreshToggles();
        updateCacheSize();
    }

    /**
     * Back is always consumed and shows the exit dialog instead of closing the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            AppHelper.showExitDialog(this);
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Measures the cache again on each return, so the size shown follows changes made while the
     * screen was hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        updateCacheSize();
    }

}
