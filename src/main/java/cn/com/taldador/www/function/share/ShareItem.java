/*
 * Holds what one share grid cell shows, an icon and a label, plus the platform name passed to the
 * share call.
 */
package cn.com.taldador.www.function.share;

import android.graphics.drawable.Drawable;

public class ShareItem {
	/**
	 * transient keeps the icon out of Java field serialization.
	 */
	private transient Drawable icon;
	private String label;
	private String platformName;
	private int platformId;
	
	public ShareItem(int platformId, Drawable icon, String label, String platformName) {
		this.platformId = platformId;
		this.icon = icon;
		this.label = label;
		this.platformName = platformName;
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
