package cn.com.taldador.www.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuantityViewTest {

    /**
     * The view reports to the Listener it is built with, so this activity records the last total
     * it was given.
     */
    public static class Screen extends Activity implements QuantityView.Listener {
        int total = -1;

        public void updateTotal(int quantity) {
            total = quantity;
        }
    }

    /**
     * Child 0 is the minus button and child 2 the plus button.
     */
    private static void tap(QuantityView view, int child, int times) {
        for (int i = 0; i < times; i++) {
            ((LinearLayout) view).getChildAt(child).performClick();
        }
    }

    @Test
    public void quantityMovesByStepWithinRangeAndReachesTheScreen() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        QuantityView view = new QuantityView(screen, 9.5);
        // Minimum 2, maximum 7, step 2 allows 2, 4 and 6. The next step, 8, would pass 7, so plus
        // turns off at 6 and only two of five taps count.
        view.setRange(2, 7, 2);
        assertEquals("2", view.quantityText.getText().toString());
        assertEquals(2, screen.total);
        tap(view, 2, 5);
        assertEquals("6", view.quantityText.getText().toString());
        assertFalse(((LinearLayout) view).getChildAt(2).isEnabled());
        tap(view, 0, 5);
        assertEquals("2", view.quantityText.getText().toString());
        assertEquals(2, screen.total);
    }

    @Test
    public void noMaximumAndNoStepMeanOneByOneWithoutLimit() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        QuantityView view = new QuantityView(screen, 1);
        // A maximum of 0 means no limit and a step of 0 means 1, so 150 taps from 1 reach 151.
        view.setRange(0, 0, 0);
        tap(view, 2, 150);
        assertEquals("151", view.quantityText.getText().toString());
        assertEquals(151, screen.total);
        View minus = ((LinearLayout) view).getChildAt(0);
        // 200 taps down stop at 1, not at the minimum of 0, and minus turns off there.
        tap(view, 0, 200);
        assertEquals("1", view.quantityText.getText().toString());
        assertFalse(minus.isEnabled());
    }
}
