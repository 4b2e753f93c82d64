package cn.com.taldador.www.function.adress;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.message.ErrorMessageHelper;
import cn.com.taldador.www.service.model.ConsigneeInfo;
import cn.com.taldador.www.service.request.ConsigneeSaveResponse;

/**
 * Saves the address; on success the editor returns RESULT_OK, so the list loads again.
 */
class ConsigneeSaveTask extends AsyncTask<ConsigneeInfo, Void, ConsigneeSaveResponse> {
	final AddConsigneeActivity activity;

	ConsigneeSaveTask(AddConsigneeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ConsigneeSaveResponse doInBackground(ConsigneeInfo... params) {
		return ApiClient.getInstance(activity).saveConsignee(params[0]);
	}

	@Override
	protected void onPostExecute(ConsigneeSaveResponse result) {
		// Progress is hidden and save re-enabled on either outcome, so a failure can be saved
		// again.
		activity.progressBar.setVisibility(View.GONE);
		activity.saveButton.setEnabled(true);
		if ("ok".equals(result.status)) {
			// The result is set before finish so ConsigneeList's onActivityResult sees RESULT_OK
			// and loads again.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			// On failure the editor stays open with its fields as typed.
			Toast.makeText(activity, new ErrorMessageHelper().getErrorMessage(result.message),
					Toast.LENGTH_SHORT).show();
		}
	}
}
