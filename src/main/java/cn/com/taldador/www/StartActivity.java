/*
 * Splash screen that restores the saved city into the application object and starts device setup.
 * It then fades in an image for 2 seconds and waits 1.5 seconds more before leaving. With no
 * stored token it runs InitTask; with one it passes the token on and starts the constants and
 * location services. When it leaves, a saved city id sends the user to the main tabs after
 * starting SyncUserTask, and no city id sends them to the city list; the back key takes the same
 * route at once.
 */
package cn.com.taldador.www;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.GetAppConstantsService;
import cn.com.taldador.www.service.GetLocationService;
import cn.com.taldador.www.service.task.SyncUserTask;

public class StartActivity extends Activity implements
		Animation.AnimationListener, Runnable {
	private Handler splashHandler;
	private ImageView splashImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView below, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
		// Both values are null when never saved, and a null city id later routes to the city list.
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		((TTtuangouApplication) getApplication()).setCityId(sp.getString("myCityId", null));
		((TTtuangouApplication) getApplication()).setCityName(sp.getString("myCityName", null));

		splashImage = new ImageView(this);
		splashImage.setScaleType(ImageView.ScaleType.FIT_XY);
		splashImage.setBackgroundColor(Color.WHITE);
		// Hidden until onAnimationStart makes it visible, so the image only appears once the fade
		// begins.
		splashImage.setVisibility(View.GONE);

		if (ApiClient.getInstance(this).getToken() == null) {
			InitTask initTask = new InitTask(this, this);
			initTask.execute();
		} else {
			// token already stored: pass it on and start the background services
			((TTtuangouApplication) getApplication()).setDeviceToken(ApiClient.getInstance(this).getToken());
			startService(new Intent(this, GetAppConstantsService.class));// 启动取得常量的Service
			startService(new Intent(this, GetLocationService.class));// 启动取得位置信息的Service
		}

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		setContentView(splashImage, params);

		splashHandler = new Handler();

		Bitmap bm = BitmapFactory.decodeResource(getResources(),
				R.drawable.splash);
		splashImage.setImageBitmap(bm);
		// Fade from transparent to opaque over 2000 ms; onAnimationEnd then posts run after 1500
		// ms, about 3.5 s in all.
		AlphaAnimation aa = new AlphaAnimation(0, 1);
		aa.setDuration(2000);
		aa.setAnimationListener(this);
		splashImage.startAnimation(aa);
        
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes a pending run so a destroyed splash cannot open another screen, and nulls the
		// handler so a late onAnimationEnd posts nothing.
		if (splashHandler != null) {
			splashHandler.removeCallbacks(this);
			splashHandler = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back skips the wait and is consumed here; the finish in the open methods triggers
		// onDestroy, which drops the pending run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(((TTtuangouApplication) getApplication()).getCityId() != null){
				new SyncUserTask(this).execute();
				openMainScreen();
			} else {
				openWelcomeScreen();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (splashImage != null) {
			splashImage.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (splashHandler != null) {
			splashHandler.postDelayed(this, 1500);
		}
	}

	private void openMainScreen() {
		AppHelper.openMainTab(this);
		finish();
	}

	private void openWelcomeScreen() {
		AppHelper.openCityList(this);
		finish();
	}

	@Override
	public void run() {
		if(((TTtuangouApplication) getApplication()).getCityId() != null){
			new SyncUserTask(this).execute();
			openMainScreen();
		} else {
			openWelcomeScreen();
		}
	}
}
