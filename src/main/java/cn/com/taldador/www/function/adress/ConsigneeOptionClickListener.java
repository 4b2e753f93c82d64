/*
 * Carries out the option picked in the long-press menu for one consignee: edit it, ask to delete
 * it, copy it into a new address, or return it to the calling screen.
 */
package cn.com.taldador.www.function.adress;

import android.content.DialogInterface;
import android.content.Intent;

import cn.com.taldador.www.SubmitOrderActivity;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.model.ConsigneeInfo;

class ConsigneeOptionClickListener implements DialogInterface.OnClickListener {
    final ConsigneeList list;
    private ConsigneeInfo consignee;

    public ConsigneeOptionClickListener(ConsigneeList list, ConsigneeInfo consignee) {
        this.list = list;
        this.consignee = consignee;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The choice is identified by its label text, so these strings must match those
        // ConsigneeItemLongClickListener puts in list.options; request code 3 edits and code 2
        // copies.
        if (list.options[which].equals("编辑")) {
            AppHelper.openAddConsignee(list, consignee, 3);
        } else if (list.options[which].equals("删除")) {
            list.confirmDelete(consignee);
        } else if (list.options[which].equals("复制并新建")) {
            AppHelper.openAddConsignee(list, consignee, 2);
        }else if (list.options[which].equals("使用")) {
            Intent intent = new Intent(list, SubmitOrderActivity.class);
            // This returns the long-pressed consignee.
            intent.putExtra("cn.com.taldador.www.intent.extra.EXTRA_CONSIGNEE", consignee);
            // Result code 2 with this extra matches what ConsigneeUseClickListener returns.
            list.setResult(2, intent);
            list.finish();
        }
    }

}
