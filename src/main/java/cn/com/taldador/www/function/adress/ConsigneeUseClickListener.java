/*
 * Returns the selected consignee to the calling screen with result code 2, the same code and extra
 * as the 使用 menu option.
 */
package cn.com.taldador.www.function.adress;

import android.content.Intent;
import android.view.View;

import cn.com.taldador.www.SubmitOrderActivity;

class ConsigneeUseClickListener implements View.OnClickListener {
    final ConsigneeList list;

    ConsigneeUseClickListener(ConsigneeList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        // With nothing selected, as after an empty list loads, the tap does nothing.
        if (list.selected!=null) {
            Intent intent = new Intent(list, SubmitOrderActivity.class);
            intent.putExtra("cn.com.taldador.www.intent.extra.EXTRA_CONSIGNEE", list.selected);
            list.setResult(2, intent);
            list.finish();
        }
    }

}
