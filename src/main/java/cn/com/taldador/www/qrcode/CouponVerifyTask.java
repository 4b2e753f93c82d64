/*
 * Verifies a scanned coupon away from the UI thread: doInBackground calls ApiClient.verifyCoupon
 * and returns its status, and onPostExecute cancels the activity's progress dialog and reports the
 * outcome. Status "ok" with a coupon shows the coupon's title and quantity. "server.netover" only
 * shows a toast and leaves the scanner open. Any other status shows the mapped server message both
 * as a toast and in the failure dialog.
 */
package cn.com.taldador.www.qrcode;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.com.taldador.www.R;
import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.message.ErrorMessageHelper;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.request.CouponVerifyResult;

class CouponVerifyTask extends AsyncTask<Void, Void, String> {

    final CouponQRScanning activity;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask runs the second only after
     * the first returns.
     */
    private CouponVerifyResult result;
    private Context context;
    private String dealId;
    private String verifyCode;

    public CouponVerifyTask(CouponQRScanning activity, Context context, String dealId,
            String verifyCode) {
        this.activity = activity;
        this.context = context;
        this.dealId = dealId;
        this.verifyCode = verifyCode;
    }

    @Override
    protected String doInBackground(Void... params) {
        result = ApiClient.getInstance(context).verifyCoupon(dealId, verifyCode);
        return result.status;
    }

    @Override
    protected void onPostExecute(String status) {
        activity.progressDialog.cancel();
        if (status.equals("ok") && result.coupon != null) {
            String title = context.getString(R.string.scan_success);
            StringBuilder content = new StringBuilder();
            // Example: a coupon titled "Lunch" with quantity 2 produces "Lunch", a newline, then
            // "2份".
            content.append(result.coupon.title).append("\n");
            content.append(result.coupon.quantity).append("份");
            activity.showResultDialog(title, content.toString());
        } else if (status.equals("server.netover")) {
            AppHelper.showToastFromResource(context, R.string.error_netover, Toast.LENGTH_SHORT);
        } else {
            ErrorMessageHelper ehelper = new ErrorMessageHelper();

            AppHelper.showToast(context, ehelper.getErrorMessage((result.message)), Toast.LENGTH_SHORT);
            String title = context.getString(R.string.scan_fail);
            String msg = ehelper.getErrorMessage((result.message));
            activity.showResultDialog(title, msg);
        }
    }
}
