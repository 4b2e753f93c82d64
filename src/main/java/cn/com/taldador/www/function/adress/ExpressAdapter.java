/*
 * Shows freight rules as rows with a radio button, a name, first-weight pricing and
 * continued-weight pricing. Rows are recycled: a row is inflated only when no convertView is
 * offered, its child views are cached in an ExpressViewHolder tag, and every field is rebound on
 * each call so a recycled row never keeps a previous rule's data.
 */
package cn.com.taldador.www.function.adress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.taldador.www.R;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.model.FreightRule;

import java.util.List;

public class ExpressAdapter extends BaseAdapter {
	private Context context;
    private List<FreightRule> items;

    public ExpressAdapter(Context context, List<FreightRule> items) {
        this.context = context;
        this.items = items;
        
    }

    public FreightRule getExpress(int position) {
        return items.get(position);
    }
    
    /**
     * Only replaces the list; the caller must call notifyDataSetChanged for the rows to change.
     */
    public void setExpresses(List<FreightRule> items){
        this.items=items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getExpress(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // View将显示在列表中的一个Item
        View view = convertView;

        // 如果contentView不存在，则从layout文件中创建一个View对象
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.listitem_express, null);// 加载列表项布局
            ExpressViewHolder viewHolder = new ExpressViewHolder(this);
            viewHolder.checked = (RadioButton) view.findViewById(R.id.checked);
            viewHolder.label = (TextView) view.findViewById(R.id.label_name);
            viewHolder.firstWeight = (TextView) view.findViewById(R.id.express_first);
            viewHolder.continueWeight = (TextView) view.findViewById(R.id.express_continue);
            view.setTag(viewHolder);// 设置与convertView的关联关系
        }

        // 从contentView的tag成员中取出对应的ViewHolder结构对象
        ExpressViewHolder viewHolder = (ExpressViewHolder) view.getTag();
        
        viewHolder.checked.setVisibility(View.VISIBLE);
        // The check state comes from the rule's own checked flag, which ExpressItemClickListener
        // and ExpressListLoader set.
        viewHolder.checked.setChecked(getExpress(position).checked);
        viewHolder.label.setText(getExpress(position).name);
        // The weight's int value is divided by 1000.00 to give kilograms, so 1500 shows as 1.5Kg
        // and 1000 as 1.0Kg; the price's string form goes through AppHelper.trimTrailingZeros
        // before 元 is appended.
        viewHolder.firstWeight.setText("首重："+getExpress(position).firstWeight
                .intValue()/1000.00+"Kg/"+AppHelper.trimTrailingZeros(""+getExpress(position).firstPrice)+"元");
        viewHolder.continueWeight.setText("续重："+getExpress(position).continueWeight
                .intValue()/1000.00+"Kg/"+AppHelper.trimTrailingZeros(""+getExpress(position).continuePrice)+"元");

        return view;
    }
}
