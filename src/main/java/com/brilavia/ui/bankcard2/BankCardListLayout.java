/*
 * Builds the card-picker screen in one call: a title bar, a two-button tab strip and a scroll area
 * with one column of rows for each list. Each AuthInfo becomes a tappable row showing its token.
 * bindItemClick wires each row to the listener that buildLayout stores, so a tap calls
 * onCardSelected with that row and its card. Views are placed by RelativeLayout rules that name
 * the fixed ids set here, so an id and every rule naming it must change together. The credit
 * column starts visible and the debit column starts hidden.
 */
package com.brilavia.ui.bankcard2;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.model.AuthInfo;
import com.brilavia.ui.ImageLoader;

import java.util.ArrayList;

public class BankCardListLayout {
	/**
	 * Each buildLayout call sets this, and it is read only when a row is tapped, so rows from an
	 * earlier build report to the listener of the latest build.
	 */
	BankCardClickListener listener;

	/**
	 * Both lists must be non-null, and each entry needs a non-null sign key, which is lower-cased
	 * to form the bank image name; an empty list yields an empty column.
	 */
	public RelativeLayout buildLayout(Activity context,ArrayList<AuthInfo> creditList,ArrayList<AuthInfo> debitList,BankCardClickListener listener){
		this.listener = listener;
		RelativeLayout parent = new RelativeLayout(context);
		parent.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir+"a00000bg"));
		// Every row of both columns shares these params, so each row is 90 pixels high.
		LayoutParams listLP = new LayoutParams(LayoutParams.MATCH_PARENT, 90);
		
		RelativeLayout title = new TitleBarLayout().buildView(context);
		title.setId(130000);
		parent.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		LinearLayout tab = new LinearLayout(context);
		tab.setId(130001);
		tab.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW,130000);
		parent.addView(tab, params);
		
		Button btnCredit = new Button(context);
		btnCredit.setId(130002);
		btnCredit.setBackgroundDrawable(null);
		btnCredit.setText("信用卡");
		btnCredit.setTextSize(18);
		LinearLayout.LayoutParams subParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		subParam.weight=1;
		tab.addView(btnCredit,subParam);
		
		Button btnDebit = new Button(context);
		btnDebit.setId(130003);
		btnDebit.setText("借记卡");
		btnDebit.setTextSize(18);
		subParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		subParam.weight=1;
		tab.addView(btnDebit,subParam);
		
		ScrollView scrollView = new ScrollView(context);
		scrollView.setId(130004);
		params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.BELOW, 130001);
		parent.addView(scrollView, params);
		
		RelativeLayout scrollContent = new RelativeLayout(context);
		// A ScrollView takes a single child, so both columns go inside this container and overlap
		// in the same place; visibility decides which one shows.
		scrollView.addView(scrollContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		LinearLayout.LayoutParams linkline = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,1);
		LinearLayout.LayoutParams imglp = new LinearLayout.LayoutParams(16,LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams imgsub = new LinearLayout.LayoutParams(20,LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams txtlp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		txtlp.leftMargin=20;

		LinearLayout creditColumn = new LinearLayout(context);
		creditColumn.setId(130005);
		creditColumn.setOrientation(LinearLayout.VERTICAL);
		params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		if(creditList.size()>0){
			AuthInfo info = null;
			for(int i=0;i<creditList.size();i++){
				info = creditList.get(i);
				LinearLayout row = new LinearLayout(context);
				row.setOrientation(LinearLayout.HORIZONTAL);
				row.setPadding(26, 0, 20, 0);
				row.setGravity(Gravity.CENTER_VERTICAL);
				LinearLayout img = new LinearLayout(context);
				img.setGravity(Gravity.CENTER);
				ImageView bankimg = new ImageView(context);
				// The icon is loaded from the lower-cased sign key but kept GONE, so only text
				// shows, while the holder's fixed 16-pixel width keeps the text indented.
				bankimg.setImageBitmap(ImageLoader.loadBitmap(context,AppState.imageDir+"bank_"+info.getSignKey().toLowerCase()));
				bankimg.setVisibility(View.GONE);
				img.addView(bankimg,imgsub);
				row.addView(img,imglp);
				TextView txt = new TextView(context);
				txt.setText(info.getToken());
				txt.setTextSize(18);
				txt.setTextColor(0xff404040);
				txt.setGravity(Gravity.CENTER_VERTICAL);
				row.addView(txt, txtlp);
				bindItemClick(row, info);
				// A grey one-pixel separator goes before every row except the first, so three rows
				// get two lines: none before row 0, one before each of rows 1 and 2.
				if(i>0&&i<creditList.size()){
					TextView line = new TextView(context);
					line.setBackgroundColor(0xffcfcfcf);
					creditColumn.addView(line,linkline);
				}
				creditColumn.addView(row,listLP);
			}
		}
		scrollContent.addView(creditColumn,params);
		
		LinearLayout debitColumn = new LinearLayout(context);
		debitColumn.setId(130006);
		debitColumn.setOrientation(LinearLayout.VERTICAL);
		params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		if(debitList.size()>0){
			AuthInfo info = null;
			for(int i=0;i<debitList.size();i++){
				info = debitList.get(i);
				// Built like the credit rows above, but with 30 pixels of left padding instead of
				// 26, and relying on LinearLayout's default horizontal orientation.
				LinearLayout row = new LinearLayout(context);
				row.setPadding(30, 0, 20, 0);
				row.setGravity(Gravity.CENTER_VERTICAL);
				LinearLayout img = new LinearLayout(context);
				img.setGravity(Gravity.CENTER);
				ImageView bankimg = new ImageView(context);
				bankimg.setImageBitmap(ImageLoader.loadBitmap(context,AppState.imageDir+"bank_"+info.getSignKey().toLowerCase()));
				bankimg.setVisibility(View.GONE);
				img.addView(bankimg,imgsub);
				row.addView(img,imglp);
				TextView txt = new TextView(context);
				txt.setText(info.getToken());
				txt.setTextSize(18);
				txt.setTextColor(0xff404040);
				txt.setGravity(Gravity.CENTER_VERTICAL);
				row.addView(txt, txtlp);
				bindItemClick(row, info);
				if(i>0&&i<debitList.size()){
					TextView line = new TextView(context);
					line.setBackgroundColor(0xffcfcfcf);
					debitColumn.addView(line,linkline);
				}
				debitColumn.addView(row,listLP);
			}
		}
		scrollContent.addView(debitColumn,params);
		// Hidden after it is added, so the credit column is the one shown when the screen first
		// appears.
		debitColumn.setVisibility(View.GONE);
		return parent;
	}

	/**
	 * The listener field is checked at tap time, so with a null listener a tap does nothing
	 * instead of failing.
	 */
	public void bindItemClick(final LinearLayout root,final AuthInfo info){
		root.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(listener!=null){
					listener.onCardSelected(root, info);
				}
			}
		});
	}
	
}
