/*
 * Reacts to broadcasts on MainTabActivityb. For the new-version action it reads the VersionInfo
 * and mode extras. When the version is not the latest, it shows a dialog with the description,
 * whose upgrade button starts DownloadService with the download URL and whose cancel button only
 * closes it. When the app is already the latest, a toast appears only in manual mode. Any other
 * action shows an upgrade-check failure toast.
 */
package cn.com.taldador.www;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.DownloadService;
import cn.com.taldador.www.service.model.VersionInfo;

class NewVersionReceiver extends BroadcastReceiver {

	final MainTabActivityb activity;

	NewVersionReceiver(MainTabActivityb activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("cn.com.taldador.www.action.NEW_VERSION")) {
			final VersionInfo versionInfo = (VersionInfo) intent
					.getSerializableExtra("cn.com.taldador.www.intent.extra.VERSION");
			String mode = intent.getStringExtra("cn.com.taldador.www.intent.extra.MODE");
			final Dialog dialog = new Dialog(activity, R.style.giftcardDialog);
			// Touching outside the dialog does not close it.
			dialog.setCanceledOnTouchOutside(false);
			dialog.setContentView(R.layout.dialog_default);
			TextView title = (TextView) dialog.findViewById(R.id.title);
			TextView content = (TextView) dialog.findViewById(R.id.content);
			// Lets a long description scroll inside the content view.
			content.setMovementMethod(ScrollingMovementMethod.getInstance());
			Button btnLoad = (Button) dialog.findViewById(R.id.btn1);
			btnLoad.setText(activity.getString(R.string.upgrade_now));
			Button btnCancel = (Button) dialog.findViewById(R.id.btn2);
			btnCancel.setText(activity.getString(R.string.upgrade_next));
			// With no VersionInfo extra, nothing is shown at all.
			if (versionInfo != null) {
				if (!versionInfo.latest) {
					title.setText("更新   版本: " + versionInfo.version);
					content.setText(versionInfo.description);
					btnLoad.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
							// A null or empty URL gives a failure toast instead of starting the
							// service; the dialog is dismissed in both cases.
							if (!TextUtils.isEmpty(versionInfo.downloadUrl)) {
								Intent intent = new Intent(activity, DownloadService.class);
								intent.putExtra("download_url", versionInfo.downloadUrl);
								activity.startService(intent);
							} else {
								AppHelper.showToastFromResource(activity,
										R.string.get_download_url_fail,
										Toast.LENGTH_SHORT);
							}
						}
					});
					btnCancel.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				} else {
					// Only the "manual" mode shows the up-to-date toast; for any other mode this
					// result is silent.
					if (mode.equals("manual")) {
						// show to user it's newest version
						AppHelper.showToast(activity, "当前应用已经是最新版本",
								Toast.LENGTH_LONG);
					}
				}
			}
		} else {
			// Any action other than the new-version one lands here.
			AppHelper.showToast(activity, "检测升级失败,请重试", Toast.LENGTH_LONG);
		}
	}
}
