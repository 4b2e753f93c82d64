package cn.com.taldador.www.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A "loading" label of a list's footer: after startLoading, one to three dots keep cycling
 * after its text until the view leaves the window.
 */
public class PointsLoopView extends TextView implements Runnable {

    private CharSequence baseText;
    private int points;
    private boolean looping;

    public PointsLoopView(Context context) {
        super(context);
    }

    public PointsLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoading() {
        // The guard keeps a second startLoading from posting a second chain of callbacks.
        if (!looping) {
            looping = true;
            points = 0;
            run();
        }
    }

    @Override
    public void run() {
        if (!looping) {
            return;
        }
        // Cycles 1, 2, 3, 1…: 0 % 3 + 1 = 1 and 3 % 3 + 1 = 1.
        points = points % 3 + 1;
        // super.setText bypasses the override below, so baseText keeps the text without dots.
        super.setText(baseText + "...".substring(0, points), BufferType.NORMAL);
        postDelayed(this, 400);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        baseText = text;
        super.setText(text, type);
    }

    @Override
    protected void onDetachedFromWindow() {
        looping = false;
        // Drops the pending post. Reattaching does not resume until startLoading is called again.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
