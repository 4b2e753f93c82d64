/*
 * Loads PNG images from the app's assets by base name and keeps each decoded Bitmap in a static
 * map, so a later request for the same name gets the same Bitmap object without reopening the
 * asset. getDrawable wraps the result of loadBitmap in a BitmapDrawable. An I/O error is logged
 * and yields null.
 */
package com.brilavia.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.brilavia.app.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ImageLoader {
	/**
	 * Static, so every caller shares it. Keys are full asset paths including the .png suffix, and
	 * no code here removes entries.
	 */
	private static ConcurrentMap<String, Bitmap> bitmapCache = new ConcurrentHashMap<String, Bitmap>();
	
	public static Drawable getDrawable(Context context, String name) {
		Bitmap bitmap = loadBitmap(context, name);
		return new BitmapDrawable(bitmap);
	}
	
	public static Bitmap loadBitmap(Context context, String name) {
		Bitmap img = null;
		InputStream ins = null;
		StringBuffer fileName = new StringBuffer();
		
		try {
			AssetManager assetManager = context.getAssets();
			fileName.setLength(0);
			// The asset path is also the cache key: a name of "icons/btn" opens and caches
			// "icons/btn.png".
			fileName.append(name).append(".png");
			img = bitmapCache.get(fileName.toString());
			if (null != img) {
				return img;
			}
			
			ins = assetManager.open(fileName.toString());
			img = BitmapFactory.decodeStream(ins);
			bitmapCache.put(fileName.toString(), img);
		} catch (IOException e) {
			Logger.log(">>>>>MyGetPicture<<<<<", e.getMessage(), e);
		} finally {
			if (null != ins) {
				try {
					ins.close();
				} catch (IOException e) {
					Logger.log(">>>>>MyGetPicture<<<<<", e.getMessage(), e);
				}
			}
		}
		// Still null when opening the asset threw, because img is only assigned after a successful
		// open.
		return img;
	}
}
