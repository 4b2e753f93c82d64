package cn.com.taldador.www.common.image;

import android.content.Context;

import cn.com.taldador.www.common.AppConfig;

/**
 * Turns the image names of the shop server's answers (e.g. a deal's "img") into the URLs the
 * server serves them at: the folder "images/" beside the server's entry (AppConfig.serverUrl).
 * A full http(s) URL is left as it is.
 */
public class ImageHelper {

    private static ImageHelper instance;

    /**
     * The context is unused, and every call returns the same instance.
     */
    public static synchronized ImageHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ImageHelper();
        }
        return instance;
    }

    public String getImageUrl(String image) {
        if (image == null || image.startsWith("http://") || image.startsWith("https://")) {
            return image;
        }
        String base = AppConfig.serverUrl.substring(0, AppConfig.serverUrl.lastIndexOf('/') + 1);
        return base + "images/" + (image.startsWith("/") ? image.substring(1) : image);
    }
}
