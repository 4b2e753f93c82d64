/*
 * Caches one express row's radio button and three text views so ExpressAdapter can rebind a
 * recycled row without looking them up again.
 */
package cn.com.taldador.www.function.adress;

import android.widget.RadioButton;
import android.widget.TextView;

class ExpressViewHolder {
    final ExpressAdapter adapter;
    RadioButton checked;// 是否为当前选择的快递
    TextView label;// 快递名称
    TextView firstWeight;// 首重信息
    TextView continueWeight;// 续重信息

    ExpressViewHolder(ExpressAdapter adapter) {
        this.adapter = adapter;
    }
}
