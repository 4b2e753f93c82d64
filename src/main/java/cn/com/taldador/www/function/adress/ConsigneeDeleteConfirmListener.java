/*
 * Handles the confirm button of a delete dialog by starting a ConsigneeDeleteTask for one
 * consignee; the list screen is passed both as the owning list and as the task's Context.
 */
package cn.com.taldador.www.function.adress;

import android.content.DialogInterface;

import cn.com.taldador.www.service.model.ConsigneeInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ConsigneeDeleteConfirmListener implements DialogInterface.OnClickListener {
    final ConsigneeList list;
    private ConsigneeInfo consignee;

    public ConsigneeDeleteConfirmListener(ConsigneeList list, ConsigneeInfo consignee) {
        this.list = list;
        this.consignee = consignee;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ConsigneeDeleteTask task=new ConsigneeDeleteTask(list, list, consignee);
        List<NameValuePair> params=new ArrayList<NameValuePair>();
        // The server is told which address to delete by the consignee's id alone, sent as the
        // single parameter list the task reads.
        params.add(new BasicNameValuePair("id", consignee.id));
        task.execute(params);
    }
    
}
