package cn.com.taldador.www;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

/**
 * The shop's screens: a title bar above a body. setContentLayout puts a layout in the body and
 * setTitleText names the screen. The title bar's buttons reach handleKey with 4 (back,
 * KeyEvent.KEYCODE_BACK), 1 (city) or 5 (the right-hand action); the back button is hidden on the
 * main tabs, the city and action buttons show where a screen makes them visible.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar below stands in for the window's own title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setContentView has to follow requestWindowFeature, since asking for a window feature
        // after content is set throws.
        setContentView(R.layout.base_layout);
        titleText = (TextView) findViewById(R.id.title_text);
        View back = findViewById(R.id.title_back);
        back.setOnClickListener(this);
        // A tab's content runs inside the main tab host, which is its parent.
        back.setVisibility(getParent() == null ? View.VISIBLE : View.GONE);
        findViewById(R.id.title_city).setOnClickListener(this);
        findViewById(R.id.title_action).setOnClickListener(this);
    }

    protected void setContentLayout(int layoutResId) {
        // Whatever an earlier call inflated is removed first, so a second call replaces the body
        // instead of stacking layouts.
        ViewGroup body = (ViewGroup) findViewById(R.id.base_body);
        body.removeAllViews();
        getLayoutInflater().inflate(layoutResId, body, true);
    }

    /**
     * titleText is found in onCreate, so subclasses call this only after super.onCreate.
     */
    protected void setTitleText(int resId) {
        titleText.setText(resId);
    }

    protected void setTitleText(String title) {
        titleText.setText(title);
    }

    /** A title-bar button was pressed: 4 back, 1 city, 5 the right-hand action. */
    protected abstract void handleKey(int keyCode);

    @Override
    public void onClick(View v) {
        // Subclasses that take their own clicks pass other views on to here; ids outside the title
        // bar do nothing.
        int id = v.getId();
        if (id == R.id.title_back) {
            handleKey(KeyEvent.KEYCODE_BACK);
        } else if (id == R.id.title_city) {
            handleKey(1);
        } else if (id == R.id.title_action) {
            handleKey(5);
        }
    }
}
