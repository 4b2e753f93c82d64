/*
 * Stand-in for onekeyshare's OnekeyShare (ShareSDK's sharing UI part): show records the share in the
 * log and tells the user so; nothing is sent. Only the members the shop client calls.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.LinkedHashMap;

public class OnekeyShare {
	private final LinkedHashMap<String, Object> share = new LinkedHashMap<String, Object>();
	private String notificationTitle;

	/**
	 * The icon is ignored in this stub, while onekeyshare shows it with the title in its status
	 * notification.
	 */
	public void setNotification(int icon, String title) {
		notificationTitle = title;
	}

	public void setAddress(String address) {
		share.put("address", address);
	}

	public void setTitle(String title) {
		share.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		share.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		share.put("text", text);
	}

	public void setImageUrl(String imageUrl) {
		share.put("imageUrl", imageUrl);
	}

	public void setUrl(String url) {
		share.put("url", url);
	}

	public void setFilePath(String filePath) {
		share.put("filePath", filePath);
	}

	public void setSite(String site) {
		share.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		share.put("siteUrl", siteUrl);
	}

	public void setLatitude(float latitude) {
		share.put("latitude", latitude);
	}

	public void setLongitude(float longitude) {
		share.put("longitude", longitude);
	}

	public void setSilent(boolean silent) {
		share.put("silent", silent);
	}

	public void setPlatform(String platform) {
		share.put("platform", platform);
	}

	public void show(Context context) {
		Log.i("OnekeyShare", "share recorded, not sent: " + share);
		Toast.makeText(context, (notificationTitle != null ? notificationTitle + ": " : "") + "分享已记录",
				Toast.LENGTH_SHORT).show();
	}
}
