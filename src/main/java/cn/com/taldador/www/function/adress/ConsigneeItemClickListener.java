/*
 * Reacts to a tap on an address row according to list.mode: mode 0 makes the tapped consignee the
 * selection, mode 1 opens it for editing, and any other mode does nothing.
 */
package cn.com.taldador.www.function.adress;

import android.view.View;
import android.widget.AdapterView;

import cn.com.taldador.www.common.util.AppHelper;

class ConsigneeItemClickListener implements AdapterView.OnItemClickListener {
    final ConsigneeList list;
    ConsigneeItemClickListener(ConsigneeList list){
        this.list=list;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        switch (list.mode) {// 当前列表的查看模式
            case 0:// 选择地址模式
                list.clearSelection();// 清除选择
                list.selected=list.adapter.getConsignee(position);// 选择该项
                list.adapter.getConsignee(position).checked=true;// 更新该项状态
                list.adapter.notifyDataSetChanged();// 刷新
                break;
            case 1:// 完整列表查看模式，直接打开编辑收货地址窗口
                // Request code 3 is the one the 编辑 option also uses; position indexes
                // list.consignees.items directly, relying on the adapter showing that list in the
                // same order.
                AppHelper.openAddConsignee(list,list.consignees.items.get(position),3);
                break;
        }
    }

}
