package cn.com.taldador.www.function.share;

import android.graphics.drawable.Drawable;

/**
 * Data for one share target. icon is transient, so it is left out of any serialization, unlike the
 * text fields.
 */
public class ShareItem {
	private transient Drawable icon;
	private String label;
	private String platformName;
	private int platformId;
	
	public ShareItem(int platform, Drawable i, String l, String p) {
		platformId = platform;
		icon = i;
		label = l;
		platformName = p;
	}
	public Drawable getIcon() {
		return icon;
	}
	public String getLabel() {
		return label;
	}
	public String getPlatformName() {
		return platformName;
	}
}
