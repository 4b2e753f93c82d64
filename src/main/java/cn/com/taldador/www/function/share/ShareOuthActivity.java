/*
 * Lists the ShareSDK platforms that can be authorized and lets the user bind or unbind each one.
 * onCreate builds one row per platform, with dividers between rows, and fills every row's name
 * text. Platform results arrive through the PlatformActionListener callbacks. Each callback is
 * forwarded as a message through UIHandler to handleMessage, which shows a toast on failure or
 * cancel and then refreshes all rows. accountItems pairs each platform with its row so the refresh
 * can find the username text view.
 */
package cn.com.taldador.www.function.share;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.taldador.www.BaseActivity;
import cn.com.taldador.www.R;
import cn.com.taldador.www.common.util.AppHelper;
import cn.sharesdk.framework.CustomPlatform;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.onekeyshare.ShareCore;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareOuthActivity extends BaseActivity implements Handler.Callback, PlatformActionListener {
	/**
	 * One entry per shown row, in the order the rows were added; refreshAccountNames walks this
	 * list.
	 */
	private ArrayList<AccountItem> accountItems;
	private LinearLayout accountContainer;
	
	/**
	 * position is the row's 1-based place among shown platforms; every row but the first gets a
	 * 1dp divider above it, so no divider sits on top of the list.
	 */
	private void addPlatformView(Platform plat, int position) {
		if (position != 1 ) {
			View divider = new View(this);
			divider.setBackgroundResource(R.color.border_gray);
			divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					cn.sharesdk.framework.utils.R.dipToPx(this, 1)));
			accountContainer.addView(divider);
		}
		
		View view = LayoutInflater.from(this).inflate(R.layout.share_settings_item, null);
		view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
		cn.sharesdk.framework.utils.R.dipToPx(this, 45)));
		
		TextView tvName = (TextView) view.findViewById(R.id.text);
		Drawable drawable = getPlatformIcon(plat.getId());
		// setCompoundDrawables draws nothing unless bounds are set, so the icon is given its
		// minimum size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		
		// The click handler receives the row's username view so it can update that text.
		view.setOnClickListener(new AccountClickListener(this,plat,(TextView) view.findViewById(R.id.username)));
		tvName.setCompoundDrawables(drawable, null, null, null);
		tvName.setText(getString(cn.sharesdk.framework.utils.R.getStringRes(this, plat.getName())));
		
		accountContainer.addView(view);
		accountItems.add(new AccountItem(this, plat, view));
	}
	
	/**
	 * Shows the unbound text for an unauthorized platform. Otherwise it shows the stored nickname
	 * when that is non-empty and not the literal text null. Failing that, it shows a fetching text
	 * while showUser asks the platform for the profile, and the result comes back through the
	 * listener callbacks.
	 */
	private void refreshAccountName(Platform platform, TextView textview) {
		if (!platform.isValid()) {
			textview.setText(getString(R.string.share_deal_settings_username_unbind));
			return;
		}
		
		String name = platform.getDb().get("nickname");
		if (name != null && name.length() > 0 && !"null".equals(name)) {
			textview.setText(name);
			return;
		}
		
		textview.setText(getString(R.string.share_deal_getting_name));
		platform.setPlatformActionListener(this);
		platform.showUser(null);
	}
	
	/**
	 * Called from a row click. An authorized platform is unbound at once; otherwise showUser
	 * starts authorization, and the row reads as fetching until the callback refreshes it.
	 */
	final void toggleAccountBinding(Platform platform, TextView textview) {
		if (platform.isValid()) {
			platform.removeAccount();
			textview.setText(getString(R.string.share_deal_settings_username_unbind));
			return;
		}
		
		textview.setText(getString(R.string.share_deal_getting_name));
		platform.setPlatformActionListener(this);
		platform.showUser(null);
	}
	
	/**
	 * Only ids 40 and 50 have icons here; any other id returns null.
	 */
	private Drawable getPlatformIcon(int id) {
		Drawable d = null;
		switch (id) {
			case 40: {
				d = getResources().getDrawable(R.drawable.ic_oauth_qzone_authorized);
			}
			break;
			case 50: {
				d = getResources().getDrawable(R.drawable.ic_oauth_sina_weibo_authorized);
			}
			break;
		}
		return d;
	}
	
	private void initPlatformList() {
		accountContainer = (LinearLayout) findViewById(R.id.llshare);
		Platform[] list = ShareSDK.getPlatformList(this);
		accountItems = new ArrayList<AccountItem>();
		
		if (list != null) {
			// Counts only the rows actually shown, so the first listed platform gets position 1
			// and no divider.
			int position = 1;
			for (Platform platform : list) {
				String name = platform.getName();
				if ((!(platform instanceof CustomPlatform)) &&
						ShareCore.canAuthorize(platform.getContext(), name)) {
					addPlatformView(platform, position);
					position++;
				}
			}
		}
	}

	private void refreshAccountNames() {
		for (AccountItem accountItem : accountItems) {
			Platform platform = accountItem.platform;
			TextView textview = (TextView) accountItem.view.findViewById(R.id.username);
			refreshAccountName(platform, textview);
		}
	}
	
	@Override
	protected void handleKey(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// arg1 is 1 from onComplete, 2 from onError and 3 from onCancel. Success shows no toast,
		// only the refresh below.
		switch (msg.arg1) {
			case 2: // 授权失败
			{
				AppHelper.showToast(this, "授权失败", Toast.LENGTH_LONG);
			}
			break;
				
			case 3: // 取消授权
			{
				AppHelper.showToast(this, "用户取消授权操作", Toast.LENGTH_LONG);
			}
		}
		
		refreshAccountNames();
		
		// Returning false reports the message as not consumed.
		return false;
	}
	
	@Override
	public void onCancel(Platform plat, int action) {
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = plat;
		// Work is handed to handleMessage through UIHandler instead of touching views inside the
		// callback.
		UIHandler.sendMessage(msg, this);
	}
	
	@Override
	public void onComplete(Platform plat, int action,
	        HashMap<String, Object> res) {
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    super.setContentLayout(R.layout.share_settings_layout);
	    super.setTitleText(R.string.share_settings);
	    
	    initPlatformList();
	    // Must follow initPlatformList, because it walks the accountItems filled there.
	    refreshAccountNames();
    }

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		t.printStackTrace();
		
		// 发送错误消息到主线程
		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}
}
