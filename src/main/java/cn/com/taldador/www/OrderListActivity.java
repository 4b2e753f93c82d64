package cn.com.taldador.www;

import android.app.Activity;

/**
 * Placeholder: an empty screen, so that AppHelper (which opens every shop screen) and the screens
 * that use it can join the build. Issue 12's work replaces it with the real screen.
 */
public class OrderListActivity extends Activity {
}
