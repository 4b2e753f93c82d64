/*
 * Stand-in for the QR scanner's ViewfinderView, one of the zxing demo helpers that no served artifact
 * holds: darkens the preview around a centred square to aim at, with a red line across it.
 * The members the shop client calls (and the layout's constructor).
 */
package com.google.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public final class ViewfinderView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		int side = Math.min(width, height) * 5 / 8;
		int left = (width - side) / 2;
		int top = (height - side) / 2;
		int right = left + side;
		int bottom = top + side;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0x60000000);
		canvas.drawRect(0, 0, width, top, paint);
		canvas.drawRect(0, top, left, bottom, paint);
		canvas.drawRect(right, top, width, bottom, paint);
		canvas.drawRect(0, bottom, width, height, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
		paint.setColor(Color.WHITE);
		canvas.drawRect(left, top, right, bottom, paint);
		paint.setColor(Color.RED);
		canvas.drawLine(left + side / 10, top + side / 2, right - side / 10, top + side / 2, paint);
	}

	/** Draws the viewfinder afresh. */
	public void drawViewfinder() {
		invalidate();
	}
}
