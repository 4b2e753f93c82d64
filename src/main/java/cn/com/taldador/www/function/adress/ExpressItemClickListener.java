/*
 * Makes a tapped express row the selection: after clearSelection, the tapped rule becomes
 * activity.selected and gets its checked flag, then the list is redrawn so the radio buttons
 * follow the flags.
 */
package cn.com.taldador.www.function.adress;

import android.view.View;
import android.widget.AdapterView;

class ExpressItemClickListener implements AdapterView.OnItemClickListener {
    final ExpresesActivirty activity;

    ExpressItemClickListener(ExpresesActivirty activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        activity.clearSelection();// 清除选择
        activity.selected = activity.adapter.getExpress(position);// 选择该项
        activity.adapter.getExpress(position).checked = true;// 更新该项状态
        activity.adapter.notifyDataSetChanged();// 刷新
    }

}
