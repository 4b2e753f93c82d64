/*
 * Stand-in for the QR scanner's CaptureActivityHandler, one of the zxing demo helpers that no served
 * artifact holds: starts the preview and a decoding thread, asks for frames until one holds a code and
 * hands that result to the scanning screen. The members the shop client calls.
 */
package com.google.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.camera.CameraManager;

import java.util.Vector;

public final class CaptureActivityHandler extends Handler {
	static final int DECODE = 1;
	static final int DECODE_SUCCEEDED = 2;
	static final int DECODE_FAILED = 3;

	private final CaptureCallback activity;
	private final DecodeThread decodeThread;
	private boolean scanning;

	/** decodeFormats and characterSet may be null: every format, the reader's own guess of the charset. */
	public CaptureActivityHandler(CaptureCallback activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		super(Looper.getMainLooper());
		this.activity = activity;
		decodeThread = new DecodeThread(activity, decodeFormats, characterSet);
		decodeThread.start();
		scanning = true;
		CameraManager.get().startPreview();
		CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
		activity.drawViewfinder();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case DECODE_SUCCEEDED:
				if (scanning) {
					scanning = false;
					Object[] found = (Object[]) message.obj;
					activity.onDecodeResult((Result) found[0], (Bitmap) found[1]);
				}
				break;
			case DECODE_FAILED:
				if (scanning) {
					CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
				}
				break;
		}
	}

	/** Stops the preview and the decoding thread; no result arrives after it returns. */
	public void quitSynchronously() {
		scanning = false;
		CameraManager.get().stopPreview();
		decodeThread.quitSafely();
		try {
			decodeThread.join(500);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}
}
