package cn.com.taldador.www;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Checks that BaseActivity's title bar shows the title and passes each of its buttons to
 * handleKey.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class Screen extends BaseActivity {
        /**
         * Starts at -1 so that a button which never reaches the hook fails the assertions below.
         */
        int key = -1;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setTitleText("提交订单");
        }

        @Override
        protected void handleKey(int keyCode) {
            key = keyCode;
        }
    }

    @Test
    public void titleBarShowsTheTitleAndHandsItsButtonsToTheHook() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals("提交订单", ((TextView) screen.findViewById(R.id.title_text)).getText().toString());
        screen.findViewById(R.id.title_back).performClick();
        // Each title button must hand its own code to handleKey: back gives 4, city gives 1 and
        // action gives 5.
        assertEquals(4, screen.key);
        screen.findViewById(R.id.title_city).performClick();
        assertEquals(1, screen.key);
        screen.findViewById(R.id.title_action).performClick();
        assertEquals(5, screen.key);
    }
}
