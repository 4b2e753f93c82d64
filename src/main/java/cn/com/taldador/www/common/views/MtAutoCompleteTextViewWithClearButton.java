package cn.com.taldador.www.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;

/**
 * An AutoCompleteTextView with the clear button of MtEditTextWithClearButton.
 */
public class MtAutoCompleteTextViewWithClearButton extends AutoCompleteTextView {

    public MtAutoCompleteTextViewWithClearButton(Context context) {
        super(context);
        // Both constructors attach the button, so a field built in code and one inflated from a
        // layout behave alike.
        MtEditTextWithClearButton.attachClearButton(this);
    }

    public MtAutoCompleteTextViewWithClearButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        MtEditTextWithClearButton.attachClearButton(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap on the clear button is consumed here. Every other touch, including one beside the
        // button, goes to AutoCompleteTextView as usual.
        return MtEditTextWithClearButton.clearOnTouch(this, event) || super.onTouchEvent(event);
    }
}
