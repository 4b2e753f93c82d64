/*
 * Builds the card-binding form page in code and returns its root RelativeLayout, which holds a
 * title bar pinned to the top, a ScrollView filling the space below it, and a keypad panel from
 * KeyboardLayout aligned to the bottom. Because the keypad is added to the root after the
 * ScrollView, it is drawn over the ScrollView rather than shrinking it, and it starts hidden.
 * Inside the ScrollView a single RelativeLayout stacks the card header, five input rows, the
 * agreement row, two notice lines, the next button and two trailing blocks. Each of these is
 * placed by a BELOW rule on the ID of the item above it, so changing an ID means changing every
 * rule that names it, including rules that use the literal number.
 */
package com.brilavia.ui.cardpay;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

/**
 * Holds no state. Each buildCardPage call creates a complete new view tree, so two calls never
 * share views.
 */
public class CardBindLayout {
	/**
	 * The activity is used to create every view and to load every drawable through ImageLoader.
	 * Nothing is attached to the activity here, so the caller decides where the returned layout
	 * goes.
	 */
	public RelativeLayout buildCardPage(Activity context) {
		RelativeLayout containerLayout = new RelativeLayout(context);
		// Every image name in this method is appended directly to AppState.imageDir, and no
		// separator is added here.
		containerLayout.setBackgroundDrawable(ImageLoader.getDrawable(context,AppState.imageDir+"a00000bg"));
		
		//添加标题栏
		RelativeLayout titleBar = new TitleBarLayout().build(context);
		// The ID is set before the ScrollView's BELOW rule reads it through getId(). A view
		// without an ID would give the rule nothing to anchor to.
		titleBar.setId(120001);
		{
			RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
			containerLayout.addView(titleBar,rlParams);
		}
		
		//==========================================================================//
		//添加页面滚动条
		ScrollView scrollView = new ScrollView(context);
		scrollView.setId(120002);
		{
			// The height is FILL_PARENT under a BELOW rule, so the scroll area runs from under the
			// title bar to the root's bottom edge. It has no ABOVE rule, so the bottom keypad
			// covers its lower part instead of pushing it up.
			RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
			rlParams.addRule(RelativeLayout.BELOW,titleBar.getId());
			containerLayout.addView(scrollView,rlParams);
		}		
		
		// 卡信息容器
		RelativeLayout contentLayout = new RelativeLayout(context);
		// A ScrollView accepts only one direct child, so every form element goes into
		// contentLayout rather than into the ScrollView.
		scrollView.addView(contentLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT));
		
		// 卡信息部分
		RelativeLayout cardInfoLayout = new RelativeLayout(context);
		cardInfoLayout.setId(120003);
		{
			RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// These margins are raw pixels. The rows below align their left and right edges to
			// this block, so they inherit the same 16 px side inset without setting their own
			// margins.
			rlParams.leftMargin = 16;
			rlParams.topMargin = 10;
			rlParams.rightMargin = 16;
			rlParams.bottomMargin = 5;
			contentLayout.addView(cardInfoLayout, rlParams);
		}
		// Centres the logo and the two text lines vertically inside the card block.
		cardInfoLayout.setGravity(Gravity.CENTER_VERTICAL);
		
		// 卡图标
		ImageView bankLogo = new ImageView(context);
		{
			bankLogo.setId(120004);
			// The size is a fixed 54 by 54 pixels. No image is set here, so the logo stays empty
			// until something sets one through ID 120004.
			RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(54, 54);
			cardInfoLayout.addView(bankLogo, rlParams);
		}
		
		// 卡第一行字符串，银行名称字符串
		TextView cardTitle = new TextView(context);
		{
			cardTitle.setId(120005);
			// The bank name and the card number below are fixed text here. Both can be reached
			// later through IDs 120005 and 120006.
			cardTitle.setText("中国农业银行信用卡");
			cardTitle.setTextColor(0xff404040);
			cardTitle.setTextSize(18);
			RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			rlParams.leftMargin = 14;
			// This rule uses the literal 120004 rather than bankLogo.getId(), so the two must be
			// kept in step if the logo's ID changes.
			rlParams.addRule(RelativeLayout.RIGHT_OF,120004);
			cardInfoLayout.addView(cardTitle, rlParams);
		}
		
		// 卡号字符串，卡第二行字符串
		TextView cardNo = new TextView(context);
		{
			cardNo.setId(120006);
			cardNo.setText("6228480000000000");
			cardNo.setTextColor(0xff404040);
			cardNo.setTextSize(16);
			RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// ALIGN_LEFT together with BELOW puts the number directly under the title's left edge,
			// so it also sits 14 px to the right of the logo.
			rlParams.addRule(RelativeLayout.ALIGN_LEFT,cardTitle.getId());
			rlParams.addRule(RelativeLayout.BELOW,cardTitle.getId());
			cardInfoLayout.addView(cardNo, rlParams);
		}
		
		// 卡信息部分，第一行，持卡人姓名
		RelativeLayout cardName = new RelativeLayout(context);
		{
			cardName.setId(120007);
			cardName.setBackgroundDrawable(ImageLoader.getDrawable(context,AppState.imageDir+"a00000single_input_bg_img"));
			// Each input row is a fixed 82 px tall and copies the card block's left and right
			// edges. This first row has no top margin, while the rows after it add 12 px.
			RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 82);
			rlParams.addRule(RelativeLayout.ALIGN_LEFT,cardInfoLayout.getId());
			rlParams.addRule(RelativeLayout.ALIGN_RIGHT,cardInfoLayout.getId());
			rlParams.addRule(RelativeLayout.BELOW,cardInfoLayout.getId());
			contentLayout.addView(cardName, rlParams);
		}
		{
			// The name field is capped at 16 characters. It passes -1 in the slot where the
			// numeric rows pass an InputType, and it uses the hint 姓名 (name).
			RelativeLayout inputCardNameLayout = AppUtils.createInputLayout(context,new InputFilter[] { new InputFilter.LengthFilter(16) }, 120008,120026,-1, "姓名",null,null);
			RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			cardName.addView(inputCardNameLayout, rlParams);	
		}
		
		// 卡信息部分，第二行，身份证号码
		RelativeLayout userId = new RelativeLayout(context);
		{
			userId.setId(120009);
			userId.setBackgroundDrawable(ImageLoader.getDrawable(context,AppState.imageDir+"a00000single_input_bg_img"));
			RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 82);
			rlParams.topMargin = 12;
			rlParams.addRule(RelativeLayout.ALIGN_LEFT,cardInfoLayout.getId());
			rlParams.addRule(RelativeLayout.ALIGN_RIGHT,cardInfoLayout.getId());
			rlParams.addRule(RelativeLayout.BELOW,cardName.getId());
			contentLayout.addView(userId, rlParams);	
		}
		{
			// The ID-number field is capped at 18 characters and uses the same argument shape as
			// the name row, with -1 in the input-type slot.
			RelativeLayout inputUserIdLayout = AppUtils.createInputLayout(context,new InputFilter[] { new InputFilter.LengthFilter(18) }, 120010,120027,-1, "身份证号码",null,null);
			RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			userId.addView(inputUserIdLayout, rlParams);	
		}

		// 卡信息部分，第三行，卡有效期
		RelativeLayout cardDate = new RelativeLayout(context);
		{
			cardDate.setId(120011);
			cardDate.setBackgroundDrawable(ImageLoader.getDrawable(context,AppState.imageDir+"a00000single_input_bg_img"));
			RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 82);
			rlParams.topMargin = 12;
			rlParams.addRule(RelativeLayout.ALIGN_LEFT,cardInfoLayout.getId());
			rlParams.addRule(RelativeLayout.ALIGN_RIGHT,cardInfoLayout.getId());
			rlParams.addRule(RelativeLayout.BELOW,userId.getId());
			contentLayout.addView(cardDate, rlParams);	
		}
		{
			// A length of 4 matches the hinted format exactly: an expiry printed as 05/15 is typed
			// as the four digits 0515, month first and then year, with no slash.
			RelativeLayout inputCardDateLayout = AppUtils.createInputLayout(context, new InputFilter[] { new InputFilter.LengthFilter(4) }, 120012,120028,InputType.TYPE_CLASS_NUMBER, "卡正面有效期，如05/15就输入0515",null,null);
			RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			cardDate.addView(inputCardDateLayout, rlParams);
		}

		// 卡信息部分，第四行，CVV2
		RelativeLayout cardSecurityCode = new RelativeLayout(context);
		// Unlike the other input rows, this row gets no background of its own. The background
		// image name is passed as the last argument to createInputLayout, so only the 150 px input
		// part is drawn on it.
		cardSecurityCode.setId(120013);
		{
			RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 82);
			rlParams.topMargin = 12;
			rlParams.addRule(RelativeLayout.ALIGN_LEFT,cardInfoLayout.getId());
			rlParams.addRule(RelativeLayout.ALIGN_RIGHT,cardInfoLayout.getId());
			rlParams.addRule(RelativeLayout.BELOW,cardDate.getId());
			contentLayout.addView(cardSecurityCode, rlParams);		
		}
		{
			// The password variation masks what is typed. DigitsKeyListener(false, false) accepts
			// digits only, with no sign and no decimal point, and the filter caps the entry at 4
			// characters.
			RelativeLayout inputCardSecurityCodeLayout = AppUtils.createInputLayout(context,new InputFilter[] { new InputFilter.LengthFilter(4) },120014,120029, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, "CVV2", new DigitsKeyListener(false, false),"a00000single_input_bg_img");
			// The ID is assigned after creation so that the CVV image can anchor RIGHT_OF this
			// input by the literal 120031.
			inputCardSecurityCodeLayout.setId(120031);
			cardSecurityCode.addView(inputCardSecurityCodeLayout,new RelativeLayout.LayoutParams(150, RelativeLayout.LayoutParams.FILL_PARENT));
		}
		{
			TextView notice = new TextView(context);
			notice.setId(120016);
			notice.setText("卡背面签名栏\n后三位数字");
			// The notice is 190 px wide and pinned to the row's right edge. Its two lines read
			// "signature strip on the back of the card" and "last three digits".
			RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(190, RelativeLayout.LayoutParams.FILL_PARENT);
			notice.setTextColor(0xff7f7f7f);
			notice.setTextSize(16);
			notice.setGravity(Gravity.CENTER_VERTICAL);
			rlParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			cardSecurityCode.addView(notice, rlParams);	
		}
		{
			ImageView cvvImg = new ImageView(context);
			cvvImg.setId(120015);
			cvvImg.setBackgroundDrawable(ImageLoader.getDrawable(context,AppState.imageDir+"a00000cvv2_tips_img"));
			RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			// The image stretches across the gap between the 150 px input and the 190 px notice,
			// less its 16 px left margin. For example, on a 448 px row it gets 448 - 150 - 190 -
			// 16 = 92 px.
			rlParams.addRule(RelativeLayout.RIGHT_OF,120031);
			rlParams.addRule(RelativeLayout.LEFT_OF,120016);
			rlParams.leftMargin = 16;
			cardSecurityCode.addView(cvvImg, rlParams);	
		}
		// 卡信息部分，第五行，预留手机
		RelativeLayout mobileInfo = new RelativeLayout(context);
		{
			mobileInfo.setId(120017);
			mobileInfo.setBackgroundDrawable(ImageLoader.getDrawable(context,AppState.imageDir+"a00000single_input_bg_img"));
			RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 82);
			rlParams.topMargin = 12;
			rlParams.addRule(RelativeLayout.ALIGN_LEFT,cardInfoLayout.getId());
			rlParams.addRule(RelativeLayout.ALIGN_RIGHT,cardInfoLayout.getId());
			rlParams.addRule(RelativeLayout.BELOW,cardSecurityCode.getId());
			contentLayout.addView(mobileInfo, rlParams);		
		}
		{
			// The mobile field is numeric and capped at 11 characters, with the hint 银行预留手机号 (the
			// mobile number registered with the bank).
			RelativeLayout inputMobileInfoLayout = AppUtils.createInputLayout(context, new InputFilter[] { new InputFilter.LengthFilter(11) },120018,120030,InputType.TYPE_CLASS_NUMBER, "银行预留手机号",null,null);
			RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT); 
			mobileInfo.addView(inputMobileInfoLayout, rlParams);
		}

		// 卡信息部分，第六行，协议
		RelativeLayout agreementPanel = new RelativeLayout(context);
		{
			agreementPanel.setId(120019);
			// The agreement row keeps the 82 px height but has no top margin and no background.
			RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 82);
			rlParams.addRule(RelativeLayout.ALIGN_LEFT,cardInfoLayout.getId());
			rlParams.addRule(RelativeLayout.ALIGN_RIGHT,cardInfoLayout.getId());
			rlParams.addRule(RelativeLayout.BELOW,mobileInfo.getId());
			contentLayout.addView(agreementPanel, rlParams);		
		}
		{
			TextView text = new TextView(context);
			text.setId(120020);
			text.setText("同意");
			text.setTextSize(20);
			text.setTextColor(0xff404040);
			text.setGravity(Gravity.CENTER_VERTICAL);
			{
				RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.FILL_PARENT);
				agreementPanel.addView(text, rlParams);		
			}
			
			// The local variable is reused for the second label. The first label is already added
			// to agreementPanel, so reassigning the variable leaves it in place, and the first
			// label's ID 120020 is the one the next RIGHT_OF rule names.
			text = new TextView(context);
			text.setId(120021);
			text.setText("《快钱快捷支付协议》");
			text.setTextSize(20);
			text.setTextColor(0xff106ab2);
			text.setGravity(Gravity.CENTER_VERTICAL);
			{
				RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.FILL_PARENT);
				rlParams.addRule(RelativeLayout.RIGHT_OF,120020);
				rlParams.leftMargin = 10;
				agreementPanel.addView(text, rlParams);		
			}

			{
				CheckBox agreementCKb = new CheckBox(context);
				agreementCKb.setId(120022);
				// The checkbox starts checked. It sits 18 px to the right of the agreement title,
				// which is anchored by ID 120021.
				agreementCKb.setChecked(true);
				RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				rlParams.leftMargin = 18;
				rlParams.addRule(RelativeLayout.RIGHT_OF,120021);
				agreementPanel.addView(agreementCKb, rlParams);		
			}
		}
		
		// 未开通E支付提示
		{
			TextView noticeOpenEPayTView = new TextView(context);
			noticeOpenEPayTView.setId(120032);
			noticeOpenEPayTView.setGravity(Gravity.CENTER_VERTICAL);
			noticeOpenEPayTView.setText("注：首次支付请确认已开通工银E支付，如果未开通");
			noticeOpenEPayTView.setTextColor(0xff404040);
			noticeOpenEPayTView.setTextSize(12);
			RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The notice sits under the agreement row by the literal ID 120019 and spans the row's
			// width. Its text asks the user to confirm that an e-payment service is enabled before
			// paying for the first time, and it runs on into the next line.
			rlParams.addRule(RelativeLayout.BELOW, 120019);
			rlParams.addRule(RelativeLayout.ALIGN_LEFT, 120019);
			rlParams.addRule(RelativeLayout.ALIGN_RIGHT, 120019);
			contentLayout.addView(noticeOpenEPayTView, rlParams);
		}
		
		// 点此开通
		{
			TextView openEPayTView = new TextView(context);
			openEPayTView.setId(120033);
			openEPayTView.setGravity(Gravity.CENTER_VERTICAL);
			openEPayTView.setText("点此开通");
			openEPayTView.setTextColor(0xff6699cc);
			openEPayTView.setTextSize(12);
			RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The 点此开通 ("tap here to enable") line is placed under the notice by ID 120032 and is
			// set apart only by its blue colour.
			rlParams.addRule(RelativeLayout.BELOW, 120032);
			rlParams.addRule(RelativeLayout.ALIGN_LEFT, 120032);
			rlParams.addRule(RelativeLayout.ALIGN_RIGHT, 120032);
			contentLayout.addView(openEPayTView, rlParams);
		}
		
		// 下一步 按钮
		Button nextBtn = new Button(context);
		{
			nextBtn.setId(120023);
			nextBtn.setText("下一步");
			nextBtn.setTextSize(22);
			// The colour list gives white to the first three slots and grey 0xffa6a6a6 to the
			// fourth. The background call on the next line likewise passes its grey image in the
			// fourth slot and null in the third.
			nextBtn.setTextColor(ButtonStateFactory.createColorStateList(0xffffffff,0xffffffff,0xffffffff,0xffa6a6a6));
			nextBtn.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context,ImageLoader.getDrawable(context,AppState.imageDir+"a00000bottom"),ImageLoader.getDrawable(context,AppState.imageDir+"a00000bottom_press"),null,ImageLoader.getDrawable(context,AppState.imageDir+"a00000bottom_grey")));
			RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			rlParams.addRule(RelativeLayout.ALIGN_LEFT,cardInfoLayout.getId());
			rlParams.addRule(RelativeLayout.ALIGN_RIGHT,cardInfoLayout.getId());
			// The button is anchored under the 点此开通 line with a 22 px gap and copies the card
			// block's width.
			rlParams.addRule(RelativeLayout.BELOW,120033);
			rlParams.topMargin = 22;
			contentLayout.addView(nextBtn, rlParams);		
		}
		
		// 按钮下方留白
		{
			RelativeLayout bottomSpacer = new RelativeLayout(context);
			bottomSpacer.setId(120024);
			// This 20 px block ends the scrolled content just below the button, leaving room under
			// it.
			RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 20);
			rlParams.addRule(RelativeLayout.BELOW,120023);
			contentLayout.addView(bottomSpacer, rlParams);
		}
		
		// 用户键盘布局
		KeyboardLayout keyboardLayout = new KeyboardLayout();
		


		// buildKeyboard returns the panel with visibility GONE. It is added to the root rather
		// than to the scrolled content, so it stays at the screen's bottom however far the form
		// scrolls.
		LinearLayout userInputLayout = keyboardLayout.buildKeyboard(context);
		userInputLayout.setBackgroundColor(Color.BLACK);
		{
			RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
			containerLayout.addView(userInputLayout, rlParams);		
		}
		
		
		// 隐藏的占位区域，高度为屏幕高度的五分之二
		{
			RelativeLayout keyboardPlaceholder = new RelativeLayout(context);
			keyboardPlaceholder.setId(120025);
			// The division is integer and happens before the multiplication. With a screen height
			// of 800 this gives 800/5 = 160 and 160*2 = 320, while 799 gives 159*2 = 318. Four
			// keypad rows of 800/10 = 80 px also total 320 when both code paths see the same
			// height.
			RelativeLayout.LayoutParams rlParams  =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, AppState.screenHeight /5*2);
			// This block and the 20 px block are both BELOW the button, so they share the same top
			// edge. While GONE it takes no space, and it only adds height once something makes ID
			// 120025 visible.
			rlParams.addRule(RelativeLayout.BELOW,120023);
			contentLayout.addView(keyboardPlaceholder, rlParams);
			keyboardPlaceholder.setVisibility(View.GONE);
		}
		

		return containerLayout;
	}
}
