/*
 * Builds a modal message box that cannot be cancelled: an asset background, a centered message
 * TextView and a bottom-centered confirm button whose only action is to dismiss the dialog. Sizes
 * and margins are fractions of AppState.screenWidth and screenHeight. When either dimension is
 * zero, fixed pixel values are used instead. buildDialog must run before setMessage, because the
 * text view only exists after it.
 */
package com.brilavia.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.brilavia.app.AppState;

public class MessageDialog {
	private TextView messageView;
	private Button confirmButton;
	private Context context;

	public MessageDialog(Context context) {
		this.context = context;
	}

	/**
	 * Returns a dialog that is already showing, because AlertDialog.Builder.show() both creates
	 * and displays it. Each call builds fresh views and overwrites the messageView and
	 * confirmButton fields.
	 */
	public AlertDialog buildDialog() {
		RelativeLayout layout = new RelativeLayout(context);
		layout.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir + "a00000tck"));
		
		messageView = new TextView(context);
		messageView.setId(109001);		
		messageView.setTextSize(16);
		messageView.setTextColor(Color.BLACK);
		messageView.setGravity(Gravity.CENTER);
		
		LayoutParams textViewParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		// Each margin is 5% of the screen height, rounded by adding 0.5 before truncating: a
		// height of 800 gives 40.5, so 40 px.
		textViewParams.bottomMargin = (int) (AppState.screenHeight * 0.05f + 0.5f);
		textViewParams.topMargin = (int) (AppState.screenHeight * 0.05f + 0.5f);
		textViewParams.leftMargin = (int) (AppState.screenHeight * 0.05f + 0.5f);
		textViewParams.rightMargin = (int) (AppState.screenHeight * 0.05f + 0.5f);

		// 如果上演算法得到的是0，则使用默认的外观
		if (AppState.screenWidth == 0 || AppState.screenHeight == 0) {
			// Placed after the proportional margins so that it overrides them whenever either
			// screen dimension is zero.
			textViewParams.leftMargin = 40;
			textViewParams.rightMargin = 40;
			textViewParams.bottomMargin = 20;
			textViewParams.topMargin = 20;
		}
		
		layout.addView(messageView, textViewParams);

		confirmButton = new Button(context);
		confirmButton.setId(109000);
		confirmButton.setText("确    定");
		confirmButton.setTextColor(Color.WHITE);
		confirmButton.setTypeface(Typeface.DEFAULT_BOLD);
		confirmButton.setTextSize(22);
		StateListDrawable bottomBackground = ButtonStateFactory.createStateDrawable(context, 
				ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom"),
				ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom"),
				null, 
				ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom_grey"));

		confirmButton.setBackgroundDrawable(bottomBackground);
		// The default is 40% of the width by 7% of the height. At 400x700 that is 160.5→160 by
		// 49.5→49; this size is kept only when none of the branches below match.
		LayoutParams buttonParams = new LayoutParams(
				(int) (AppState.screenWidth * 0.4f + 0.5f), (int) (AppState.screenHeight * 0.07f + 0.5f));

		// 240 * 320
		if (AppState.screenWidth == 240 || AppState.screenHeight == 320) {
			// The branches are tested in order and use OR, so one matching dimension is enough:
			// 480x320 takes this first branch because its height is 320.
			confirmButton.setTextSize(16);
			buttonParams = new LayoutParams(
					(int) (AppState.screenWidth * 0.4f + 0.5f), 36);
		} else if (AppState.screenWidth == 320 || AppState.screenHeight == 480) { 
			confirmButton.setTextSize(18);
			buttonParams = new LayoutParams(
					(int) (AppState.screenWidth * 0.4f + 0.5f), 40);
		} else if (AppState.screenWidth >= 480 || AppState.screenHeight >= 800) { 
			confirmButton.setTextSize(22);
			buttonParams = new LayoutParams(
					(int) (AppState.screenWidth * 0.4f + 0.5f),
					LayoutParams.WRAP_CONTENT);
		} 
		
		// These margins go on whichever params object the branches left in place.
		buttonParams.bottomMargin = (int) (AppState.screenHeight * 0.05f + 0.5f);
		buttonParams.topMargin = (int) (AppState.screenHeight * 0.05f + 0.5f);

		// 如果上演算法得到的是0，则使用默认的外观
		if (AppState.screenWidth == 0 || AppState.screenHeight == 0) {
			// This creates new params, so the margins set just above are discarded and replaced by
			// 30 px.
			buttonParams = new LayoutParams(200,
					LayoutParams.WRAP_CONTENT);
			buttonParams.bottomMargin = 30;
			buttonParams.topMargin = 30;
		}
		
		// center the Button
		buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		// The rules are added after the fallback so that they land on the params object actually
		// used.
		buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		layout.addView(confirmButton, buttonParams);

		// The dialog content is 80% of the width by 30% of the height, e.g. 480x800 gives
		// 384.5→384 by 240.5→240.
		LayoutParams layoutParams = new LayoutParams(
				(int) (AppState.screenWidth * 0.8f + 0.5f), (int) (AppState.screenHeight * 0.3f + 0.5f));

		// 如果上演算法得到的是0，则使用默认的外观
		if (AppState.screenWidth == 0 || AppState.screenHeight == 0) {
			layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, 360);
		}
		
		final AlertDialog dialog = new AlertDialog.Builder(context).show();		
		// The dialog is already shown at this point, so this replaces its default content with the
		// custom layout.
		dialog.setContentView(layout, layoutParams); 
		dialog.setCanceledOnTouchOutside(false);
		// With outside touch and the back key both unable to cancel, the confirm button's dismiss
		// is how a user closes it.
		dialog.setCancelable(false);
		Button confirmBtn = (Button) dialog.findViewById(109000);
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		return dialog;
	}

	public void setMessage(String message) {
		// Ignored until buildDialog has created the text view.
		if (null != messageView) {
			messageView.setText(message);
		}
	}

}
