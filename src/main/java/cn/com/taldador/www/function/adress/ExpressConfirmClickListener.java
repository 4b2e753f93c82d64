/*
 * Confirms the chosen express rule by returning activity.selected with result code 3 and
 * finishing; while no rule is selected yet, it shows a wait message instead.
 */
package cn.com.taldador.www.function.adress;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.com.taldador.www.ConfirmOrderActivity;
import cn.com.taldador.www.common.util.AppHelper;

class ExpressConfirmClickListener implements View.OnClickListener {
    final ExpresesActivirty activity;

    ExpressConfirmClickListener(ExpresesActivirty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selected != null) {
            // After setResult, finish hands this intent back to the activity that started the
            // express screen.
            Intent intent = new Intent(activity, ConfirmOrderActivity.class);
            intent.putExtra("cn.com.taldador.www.intent.extra.EXTRA_EXPRESS", activity.selected);
            activity.setResult(3, intent);
            activity.finish();
        } else {
            AppHelper.showToast(activity, "正在加载，请稍候！", Toast.LENGTH_SHORT);
        }
    }

}
