package cn.com.taldador.www.common.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The quantity picker of an order: "-", the quantity, "+". The quantity starts at the minimum
 * and moves by the step, never under the minimum nor over the maximum (a maximum of 0 or less
 * sets no limit). Each change goes to the screen's updateTotal when the screen is a Listener,
 * which prices it (the unit price handed in is the deal's, which that screen also holds).
 */
public class QuantityView extends LinearLayout implements View.OnClickListener {

    /** A screen that shows the total of the chosen quantity. */
    public interface Listener {
        void updateTotal(int quantity);
    }

    public TextView quantityText;
    private final Button minusButton, plusButton;
    /**
     * A max of 0 or less means no upper limit.
     */
    private int min = 1, max, step = 1, quantity = 1;

    public QuantityView(Context context, double price) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        minusButton = new Button(context);
        minusButton.setText("-");
        minusButton.setOnClickListener(this);
        quantityText = new TextView(context);
        quantityText.setGravity(Gravity.CENTER);
        quantityText.setMinEms(3);
        plusButton = new Button(context);
        plusButton.setText("+");
        plusButton.setOnClickListener(this);
        addView(minusButton);
        addView(quantityText);
        addView(plusButton);
        // setQuantity is not called here, so both buttons start enabled and the Listener hears
        // nothing until setRange or a click.
        quantityText.setText(String.valueOf(quantity));
    }

    public void setRange(int min, int max, int step) {
        // min and step are kept at 1 or more, so the quantity never reaches 0 and a step never
        // stalls.
        this.min = Math.max(min, 1);
        this.max = max;
        this.step = Math.max(step, 1);
        // Resets the quantity to min and tells the Listener.
        setQuantity(this.min);
    }

    @Override
    public void onClick(View v) {
        // The quantity moves only in whole steps. With min 2, step 3 and max 10, it goes 2, 5, 8,
        // and plus stops at 8 because 11 > 10.
        if (v == minusButton && quantity - step >= min) {
            setQuantity(quantity - step);
        } else if (v == plusButton && (max <= 0 || quantity + step <= max)) {
            setQuantity(quantity + step);
        }
    }

    private void setQuantity(int q) {
        quantity = q;
        quantityText.setText(String.valueOf(q));
        // A button is disabled once its next step would leave the range, by the same tests as
        // onClick.
        minusButton.setEnabled(q - step >= min);
        plusButton.setEnabled(max <= 0 || q + step <= max);
        if (getContext() instanceof Listener) {
            ((Listener) getContext()).updateTotal(q);
        }
    }
}
