package cn.com.taldador.www.function.share;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.message.ErrorMessageHelper;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.request.InviteResponse;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Fetches one page of the invited friends in the background and appends it on the UI thread.
 */
class InviteLoadTask extends AsyncTask<List<NameValuePair>, Void, InviteResponse> {
	final ShareInvitationActivity activity;

	InviteLoadTask(ShareInvitationActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		// Cleared before the request, so loadMore starts no further page until this one ends.
		activity.loadFinished = false;
	}

	@Override
	protected InviteResponse doInBackground(List<NameValuePair>... params) {
		return ApiClient.getInstance(activity).getInvites(params[0]);
	}

	@Override
	protected void onPostExecute(InviteResponse result) {
		if ("ok".equals(result.status)) {
			// Earlier rows go in front of the new page, and the new page's counters replace the
			// old, so pageIndex becomes the page just loaded.
			result.data.items.addAll(0, activity.invitePage.items);
			activity.invitePage = result.data;
			activity.inviteAdapter.setRecords(activity.invitePage);
			activity.inviteAdapter.notifyDataSetChanged();
		} else {
			AppHelper.showToast(activity, new ErrorMessageHelper().getErrorMessage(result.message), Toast.LENGTH_SHORT);
		}
		// Set on failure too, so the next scroll to the end retries.
		activity.loadFinished = true;
	}
}
