package cn.com.taldador.www;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

/**
 * The image loader's downloader: with the More tab's no-picture switch on and a mobile network,
 * no image is downloaded (images already cached still show).
 */
class NoPictureDownloader extends BaseImageDownloader {

	NoPictureDownloader(Context context) {
		super(context);
	}

	@Override
	protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// On Wi-Fi, or with no active network, the image downloads normally. The no-picture switch
		// is off when it has never been set.
		if (network != null && network.getType() == ConnectivityManager.TYPE_MOBILE && PreferenceManager
				.getDefaultSharedPreferences(context).getBoolean("cn.com.taldador.www.intent.setting.SETTING_3G_NO_PIC", false)) {
			// The IOException makes the loader treat this image as failed, so nothing is fetched
			// over the mobile network.
			throw new IOException("no-picture mode on a mobile network: " + imageUri);
		}
		return super.getStreamFromNetwork(imageUri, extra);
	}
}
