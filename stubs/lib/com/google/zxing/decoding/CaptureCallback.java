/*
 * Part of the stand-in zxing demo helpers: what CaptureActivityHandler calls back on the scanning
 * screen that owns it.
 */
package com.google.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;

public interface CaptureCallback {

	/** A code was read: its result and a greyscale picture of the frame it was read from. */
	void onDecodeResult(Result result, Bitmap barcode);

	void drawViewfinder();

	/** The handler that takes the decoding results, or null once scanning stopped. */
	Handler getCaptureHandler();
}
