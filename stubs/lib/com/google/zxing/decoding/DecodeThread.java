/*
 * Part of the stand-in zxing demo helpers: the thread that decodes preview frames with zxing core and
 * sends each outcome to the scanning screen's capture handler.
 */
package com.google.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

final class DecodeThread extends HandlerThread {
	private final CaptureCallback activity;
	private final MultiFormatReader reader = new MultiFormatReader();
	private Handler handler;

	DecodeThread(CaptureCallback activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		super("decode");
		this.activity = activity;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
	}

	/** The handler that takes frames (message DECODE) on this thread. */
	synchronized Handler getHandler() {
		if (handler == null) {
			handler = new Handler(getLooper()) {
				@Override
				public void handleMessage(Message message) {
					if (message.what == CaptureActivityHandler.DECODE) {
						decode((byte[]) message.obj, message.arg1, message.arg2);
					}
				}
			};
		}
		return handler;
	}

	private void decode(byte[] data, int width, int height) {
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
		Result result = null;
		try {
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			// no code in this frame
		} finally {
			reader.reset();
		}
		Handler target = activity.getCaptureHandler();
		if (target == null) {
			return;
		}
		if (result != null) {
			Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
					source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
			target.obtainMessage(CaptureActivityHandler.DECODE_SUCCEEDED, new Object[] { result, barcode }).sendToTarget();
		} else {
			target.sendEmptyMessage(CaptureActivityHandler.DECODE_FAILED);
		}
	}
}
