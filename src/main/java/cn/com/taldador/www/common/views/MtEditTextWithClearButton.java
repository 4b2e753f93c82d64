package cn.com.taldador.www.common.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.taldador.www.R;

/**
 * A text field with a clear button at its right end: it shows while the field holds text, and a
 * tap on it empties the field. MtAutoCompleteTextViewWithClearButton shares the rules below.
 */
public class MtEditTextWithClearButton extends EditText {

    public MtEditTextWithClearButton(Context context) {
        super(context);
        attachClearButton(this);
    }

    public MtEditTextWithClearButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        attachClearButton(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return clearOnTouch(this, event) || super.onTouchEvent(event);
    }

    static void attachClearButton(final TextView field) {
        final Drawable clear = field.getResources().getDrawable(R.drawable.ic_clear_input);
        // setCompoundDrawables draws with the bounds as set, so they must be given here.
        clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        field.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // An empty field removes the button, which also turns clearOnTouch off.
                showClearButton(field, s.length() > 0 ? clear : null);
            }
        });
        // Text set by the layout is already there when the button is attached, so the button's
        // state is decided once now.
        showClearButton(field, field.length() > 0 ? clear : null);
    }

    private static void showClearButton(TextView field, Drawable clear) {
        Drawable[] d = field.getCompoundDrawables();
        // Only the right drawable, index 2, changes. Left, top and bottom are kept.
        field.setCompoundDrawables(d[0], d[1], clear, d[3]);
    }

    /** Empties the field when a touch ends on its clear button. */
    static boolean clearOnTouch(TextView field, MotionEvent event) {
        Drawable clear = field.getCompoundDrawables()[2];
        if (clear != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= field.getWidth() - field.getPaddingRight() - clear.getBounds().width()) {
            field.setText("");
            return true;
        }
        return false;
    }
}
