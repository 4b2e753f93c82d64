package cn.com.taldador.www;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.model.AttributeOption;
import cn.com.taldador.www.service.model.DealAttribute;

/**
 * An attribute's spinner: its tag is the attribute's index, its R.id.type_lab_tag tag the label
 * of the chosen option's price. The choice is kept and the totals follow.
 */
class StuffTypeSelectedListener implements AdapterView.OnItemSelectedListener {
	final SubmitOrderActivity activity;

	StuffTypeSelectedListener(SubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The spinner's tag must be an Integer index into deal.attributes; a spinner without it
		// throws here.
		DealAttribute attribute = activity.deal.attributes.get((Integer) parent.getTag());
		AttributeOption option = attribute.options.get(position);
		TextView priceText = (TextView) parent.getTag(R.id.type_lab_tag);
		priceText.setText(AppHelper.trimTrailingZeros(Double.toString(option.price)) + "元");
		// The map holds one option per attribute, so a later choice replaces the earlier one.
		activity.attributeSelections.put(attribute, option);
		activity.attributeViews.put(attribute.id, priceText);
		// The quantity field must hold a whole number, or parseInt throws NumberFormatException.
		activity.updateTotal(Integer.parseInt(activity.buyView.quantityText.getText().toString()));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
