/*
 * Builds the option menu for a long-pressed address and stores it in list.options before showing
 * it; ConsigneeOptionClickListener later maps the dialog's index back through that same array.
 */
package cn.com.taldador.www.function.adress;

import android.view.View;
import android.widget.AdapterView;

class ConsigneeItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ConsigneeList list;
    ConsigneeItemLongClickListener(ConsigneeList list){
        this.list=list;
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        
        switch (list.mode) {// 当前列表的查看模式
            case 0:// 选择地址模式，菜单按钮:编辑、复制并新建、使用
                // Matching is by id, so the address equal to list.current loses 删除; with it index
                // 1 means 复制并新建, without it index 1 means 删除.
                if (list.current!=null&&(list.consignees.items.get(position)).id.equals(list.current.id)) {
                    // 选取的收货地址是当前的收货地址，不能删除
                    list.options =new String[] { "编辑", "复制并新建","使用" };
                }else{
                    list.options =new String[] { "编辑", "删除", "复制并新建","使用" };
                }
                break;
            case 1:// 完整列表查看模式，菜单按钮:编辑、删除、复制并新建
                list.options =new String[] { "编辑", "删除", "复制并新建" };
                break;
        }
        // In a mode other than 0 or 1, list.options keeps whatever array was set last.
        list.showOptions(list.consignees.items.get(position),list.options);
        
        // Returning true consumes the long press, so the normal click handling does not also
        // run.
        return true;
    }

}
