/*
 * Order submission screen for a Deal2 passed in the intent extra. onCreate builds the views, sets
 * up quantity or attribute controls by deal type, checks login and shows title, price and purchase
 * limit. A logged-out user sees a login dialog with login, register and optional QQ buttons, and a
 * RESULT_OK from another activity reruns the check. Prize deals submit through BindPhoneTask with
 * the deal id; other deals post product, amount and any chosen attributes through OrderTask. Both
 * kinds need a bound phone first. Attribute choices in attributeSelections feed both the displayed
 * totals and the attrs parameter.
 */
package cn.com.taldador.www;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.taldador.www.common.AppConfig;
import cn.com.taldador.www.common.util.AccountHelper;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.common.views.QuantityView;
import cn.com.taldador.www.service.model.AttributeOption;
import cn.com.taldador.www.service.model.Deal2;
import cn.com.taldador.www.service.model.DealAttribute;
import cn.com.taldador.www.service.model.UserProfile;

import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmitOrderActivity extends BaseActivity implements QuantityView.Listener {
	private ScrollView rootScroll;
	private RelativeLayout buyRoot;
	private LinearLayout changePhoneLayout;
	private TextView orderLabel;
	private TextView maxBuyHint;
	private TextView dealPriceText;
	private TextView subtotalText;
	private TextView totalText;
	private LinearLayout stuffTypeLayout;
	private LinearLayout dealNumLayout;
	private TextView phoneText;
	private TextView phoneLabel;
	private TextView bindPhoneText;
	private Button submitButton;
	QuantityView buyView;
	ProgressDialog progressDialog;
	private Dialog bindPhoneDialog;
	HashMap<DealAttribute, AttributeOption> attributeSelections;
	HashMap<String, TextView> attributeViews;
	Deal2 deal;

	private ArrayAdapter<String> buildSpinnerAdapter(List<AttributeOption> options) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, extractOptionNames(options));
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	/**
	 * Keeps list order, so spinner position i names option i.
	 */
	private static List<String> extractOptionNames(List<AttributeOption> options){
		List<String> results = new ArrayList<String>();
		for (AttributeOption option : options) {
			results.add(option.name);
		}
		return results;
	}

	/**
	 * Must run before setupDealType and checkLogin, which use the progress dialog, the two maps
	 * and these views. The change-phone row starts disabled until refreshUserPhone enables it.
	 */
	private void initViews() {
		progressDialog = new ProgressDialog(this);
		attributeSelections = new HashMap<DealAttribute, AttributeOption>();
		attributeViews = new HashMap<String, TextView>();
		
	    // qqAuth is static, so it is shared by every instance and replaced each time a screen is
	    // built.
	    qqAuth = QQAuth.createInstance(AppConfig.qqAppId, getApplicationContext()); 
        tencent = Tencent.createInstance(AppConfig.qqAppId, this);
		rootScroll = (ScrollView) findViewById(R.id.buy_root);
		buyRoot = (RelativeLayout) findViewById(R.id.rl_buy);
		changePhoneLayout = (LinearLayout) findViewById(R.id.change_phone);
		changePhoneLayout.setOnClickListener(new ChangePhoneClickListener(this));
		changePhoneLayout.setEnabled(false);

		orderLabel = (TextView) findViewById(R.id.order_label);
		maxBuyHint = (TextView) findViewById(R.id.buy_max_hint);
		dealPriceText = (TextView) findViewById(R.id.deal_price);
		subtotalText = (TextView) findViewById(R.id.subtotal);
		totalText = (TextView) findViewById(R.id.total);

		stuffTypeLayout = (LinearLayout) findViewById(R.id.ll_stuff_type);
		dealNumLayout = (LinearLayout) findViewById(R.id.deal_num);
		phoneLabel = (TextView) findViewById(R.id.phone_lab);
		phoneText = (TextView) findViewById(R.id.phone);
		bindPhoneText = (TextView) findViewById(R.id.bind_phone);
		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setOnClickListener(new SubmitClickListener(this));

		// Built once and reused by onSubmitClicked whenever the needed phone number is missing.
		bindPhoneDialog = new AlertDialog.Builder(this)
				.setMessage("请您先绑定手机号")
				.setPositiveButton("确定", new BindPhoneDialogListener(this)).create();
	}

	private void setupDealType() {
		// deal is read without a null check, so the DEAL extra must be present. Prize deals get no
		// QuantityView, so buyView stays null for them.
		if (deal.dealType.equals("prize")) {
			phoneLabel.setText(getString(R.string.prize_bind_phone_lab));
			findViewById(R.id.deal_num_prize).setVisibility(View.VISIBLE);
			totalText.setVisibility(View.VISIBLE);
		} else {
			buyView = new QuantityView(this, deal.price);
			buyView.setRange(deal.minBuy, deal.maxBuy, deal.stepBuy);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Placed below the price separator and right of the quantity label inside the buy
			// layout.
			params.addRule(RelativeLayout.BELOW, R.id.deal_price_sep);
			params.addRule(RelativeLayout.RIGHT_OF, R.id.deal_num_lab);
			params.addRule(RelativeLayout.ALIGN_RIGHT, RelativeLayout.TRUE);
			buyView.setLayoutParams(params);
			buyRoot.addView(buyView);

			// Attribute spinners appear only for stuff deals that have at least one attribute.
			if (deal.dealType.equals("stuff") && deal.attributes.size() > 0) {
				findViewById(R.id.deal_type_sep).setVisibility(View.VISIBLE);

				stuffTypeLayout.setVisibility(View.VISIBLE);
				setupStuffTypes();
			}
		}
	}

	
	private void setupStuffTypes() {
		View view;
		TextView typeLabel;

		for (int i = 0; i < deal.attributes.size(); i++) {
			// attributes that need not be chosen get a leading "no choice" entry
			if (!deal.attributes.get(i).required) {
				AttributeOption option = new AttributeOption("-1", "0", "不选择", 0.0, false);
				// The insert changes deal.attributes itself, so calling this method twice would
				// add a second entry.
				deal.attributes.get(i).options.add(0, option);
			}
			view = LayoutInflater.from(this).inflate(R.layout.stuff_type_item, null);
			view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
			typeLabel = (TextView) view.findViewById(R.id.deal_type_sub_lab);
			typeLabel.setText(deal.attributes.get(i).name);

			Spinner spinner = (Spinner) view.findViewById(R.id.deal_type_sub_spi);
			spinner.setAdapter(buildSpinnerAdapter(deal.attributes.get(i).options));
			// The spinner carries its attribute index and its row's price TextView as tags, since
			// the one listener class is attached to every row.
			spinner.setTag(i);
			spinner.setTag(R.id.type_lab_tag, view.findViewById(R.id.deal_type_sub_money));

			view.findViewById(R.id.deal_type_sub_money);
			spinner.setOnItemSelectedListener(new StuffTypeSelectedListener(this));
			dealNumLayout.addView(view);
		}
	}

	/**
	 * Adds quantity times unit price to the attribute extras. Quantity 3, price 19.5 and extras 2
	 * give 60.5, shown with the currency suffix after trailing zeros are trimmed.
	 */
	private void updateSubtotal(int quantity, double additionalAmount) {
		double subtotal = quantity * deal.price + additionalAmount;
		subtotalText.setText(AppHelper.trimTrailingZeros(Double
				.toString(subtotal))
				+ "元");
	}

	private void submitOrder() {
		// The quantity text must be non-blank and not exactly 0. buyView is null on prize deals,
		// so this is reached only from the non-prize branch of onSubmitClicked.
		if (buyView.quantityText != null
				&& !buyView.quantityText.getText().toString().trim().equals("")
				&& !buyView.quantityText.getText().toString().trim().equals("0")) {
			progressDialog.show();

			OrderTask orderTask = new OrderTask(this);

			List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("product", deal.id));
			postParameters.add(new BasicNameValuePair("amount", buyView.quantityText.getText().toString()));


			if (deal.dealType.equals("stuff") && attributeSelections.size() > 0) {
				StringBuilder attrs = new StringBuilder();
				// Each pair is attributeId:optionId followed by %7C, the URL-encoded vertical bar.
				// Attributes 4 and 9 with options 12 and 30 give 4:12%7C9:30%7C before trimming.
				// The order follows HashMap iteration, not the screen, and size() > 0 guarantees a
				// separator to drop.
				for (DealAttribute attr : attributeSelections.keySet()) {
					attrs.append(attr.id + ":" + attributeSelections.get(attr).id + "%7C");
				}
				// drop the trailing "%7C" separator
				String attrsParam = attrs.toString().substring(0, attrs.length() - 3);
				postParameters.add(new BasicNameValuePair("attrs", attrsParam));
			}

			orderTask.execute(postParameters);
		} else {
			AppHelper.showToast(this, "请输入正确的购买数量", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Without a stored profile, this hides the content and shows a login dialog that a touch
	 * outside cannot dismiss. The QQ button and its separator are hidden when no QQ app id is
	 * configured. With a profile, it shows a non-cancelable progress dialog that refreshUserPhone
	 * closes.
	 */
	private void checkLogin() {
		if (AccountHelper.getUserProfile(this) == null) {
			rootScroll.setVisibility(View.INVISIBLE);
			final Dialog dialog = new Dialog(this, R.style.transparentDialog);
			dialog.setContentView(R.layout.buy_check_user_login_dialog);

			Button loginButton = (Button) dialog.findViewById(R.id.login);
			loginButton.setOnClickListener(new LoginClickListener(this));

			Button qqLogin =  (Button) dialog.findViewById(R.id.qq_login);
			qqLogin.setOnClickListener(new QqLoginClickListener(this));
			if(AppConfig.qqAppId == null){
				dialog.findViewById(R.id.qq_login).setVisibility(View.GONE);
				dialog.findViewById(R.id.bottom_sep1).setVisibility(View.GONE);
			} else {
				dialog.findViewById(R.id.qq_login).setVisibility(View.VISIBLE);
			}
			
			Button registerButton = (Button) dialog.findViewById(R.id.register);
			registerButton.setOnClickListener(new RegisterClickListener(this));

			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			loginDialog = dialog;
		} else {
			progressDialog.setMessage("正在获取购买信息");
			progressDialog.setCancelable(false);
			progressDialog.show();

			refreshUserPhone();
		}
	}

	Dialog loginDialog;

	private void showDealInfo() {
		if (deal != null) {
			orderLabel.setText(deal.title);
			int available;
			// available = min(surplus, maxBuy). surplus 5 with maxBuy 10 shows "5". When the
			// result is 0, the hint is hidden.
			if (deal.surplus > deal.maxBuy) {
				available = deal.maxBuy;
			} else {
				available = deal.surplus;
			}

			if (available == 0) {
				maxBuyHint.setVisibility(View.GONE);
			} else {
				maxBuyHint.setText("(最多购买" + available + "件)");
			}

			dealPriceText.setText(AppHelper.trimTrailingZeros(String.valueOf(deal.price)) + "元");
		}
	}

	/**
	 * Shows the bound phone number of the logged-in user.
	 */
	final void refreshUserPhone() {
		// Does nothing, and leaves the progress dialog open, when no profile is stored.
		UserProfile up = AccountHelper.getUserProfile(this);
		if (up != null) {
			rootScroll.setVisibility(View.VISIBLE);
			if(deal != null){
				// Prize deals use prizePhone and lock the change row once it is bound. Other deals
				// use mobile and keep the row enabled, offering a new binding when a number
				// exists. Shown numbers are masked with maskMiddle.
				if (deal.dealType.equals("prize")) {
					if (up.prizePhone != null) {
						bindPhoneText.setVisibility(View.GONE);
						changePhoneLayout.setEnabled(false);
						phoneText.setText(AppHelper.maskMiddle(up.prizePhone));
					} else {
						changePhoneLayout.setEnabled(true);
						bindPhoneText.setVisibility(View.VISIBLE);
					}
				} else {
					if (up.mobile != null) {
						changePhoneLayout.setEnabled(true);
						bindPhoneText.setText(getString(R.string.buy_bind_new_phone_lab));
						bindPhoneText.setVisibility(View.VISIBLE);
						phoneText.setText(AppHelper.maskMiddle(up.mobile));
					} else {
						changePhoneLayout.setEnabled(true);
						bindPhoneText.setVisibility(View.VISIBLE);
					}
				}
			}

			progressDialog.cancel();
		}
	}

	/**
	 * Prize deals open the tel binding screen and others the order phone binding; nothing happens
	 * when deal is null.
	 */
	final void openPhoneBinding() {
		if(deal != null){
			if (deal.dealType.equals("prize")) {
				AppHelper.openTelBind(this);
			} else {
				AppHelper.openOrderPhoneBind(this);
			}
		}
	}

	final void onSubmitClicked() {
		// Requires a logged-in profile, because up is read without a null check. handleKey
		// checks the profile before calling this.
		UserProfile up = AccountHelper.getUserProfile(this);
		// A prize deal with a bound phone goes to BindPhoneTask with the deal id, and a non-prize
		// deal goes to submitOrder. A missing number shows bindPhoneDialog instead.
		if (deal.dealType.equals("prize")) {
			if (up.prizePhone == null) {
				bindPhoneDialog.show();
			} else {
				BindPhoneTask bindPhoneTask = new BindPhoneTask(this, this);
				bindPhoneTask.execute(deal.id);
			}
		} else {
			if (up.mobile == null) {
				bindPhoneDialog.show();
			} else {
				submitOrder();
			}
		}
	}

	@Override
	protected void handleKey(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		} else if (keyCode == 5){
			if (AccountHelper.getUserProfile(this) != null) {
				onSubmitClicked();
			} else {
				checkLogin();
			}
		}
	}

	/**
	 * Only stuff deals with attributes add extras. Per-unit options cost price times quantity and
	 * also rewrite their own row's price text, looked up in attributeViews by attribute id; other
	 * options add their price once. For example, quantity 2, unit price 10, a per-unit option at 3
	 * and a flat one at 5 give extras 11, subtotal 31 and total 31.
	 */
	public void updateTotal(int quantity) {
		if (deal.dealType.equals("stuff")) {
			if (deal.attributes.size() > 0) {
				double sum = 0;
				for (int i = 0; i < deal.attributes.size(); i++) {
					if (attributeSelections.containsKey(deal.attributes.get(i))) {
						if (attributeSelections.get(deal.attributes.get(i)).perUnit) {
							attributeViews.get(deal.attributes.get(i).id).setText(
									AppHelper.trimTrailingZeros(Double
											.toString(attributeSelections.get(
													deal.attributes.get(i)).price
													* quantity))
											+ "元");
							sum += attributeSelections.get(deal.attributes.get(i)).price
									* quantity;
						} else {
							sum += attributeSelections.get(
									deal.attributes.get(i)).price;
						}
					}
				}
				updateSubtotal(quantity, sum);
				totalText.setText(AppHelper.trimTrailingZeros(String
						.valueOf((float) sum
								+ (float) (deal.price * quantity)))
						+ "元");
			} else {
				totalText.setText(AppHelper.trimTrailingZeros(String
						.valueOf((float) (deal.price * quantity)))
						+ "元");
			}
		} else {
			totalText.setText(AppHelper.trimTrailingZeros(String
					.valueOf((float) (deal.price * quantity)))
					+ "元");
		}
	}

	public TextView getTotalView() {
		return totalText;
	}

	public static QQAuth qqAuth;
    public Tencent tencent;
	private UserInfo userInfo;
	
	/**
	 * Only RESULT_OK reruns checkLogin, so a return after logging in reloads the phone state;
	 * other results leave the screen unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(resultCode){
			case Activity.RESULT_OK:
				checkLogin();
		        break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentLayout(R.layout.buy);
		setTitleText(R.string.submit_order);
		setTitleText("提交订单");
		
	    // The deal is read before initViews and setupDealType, which need it. checkLogin must
	    // follow initViews because it uses the views and dialog built there.
	    if (getIntent().getSerializableExtra("cn.com.taldador.www.intent.extra.DEAL") != null) {
			deal = (Deal2) getIntent().getSerializableExtra("cn.com.taldador.www.intent.extra.DEAL");
		}
		initViews();
		setupDealType();
		checkLogin();
		showDealInfo();
	}

	/**
	 * QQ open id sent with the nickname to QqBindTask.
	 */
	String openId;
	
	/**
	 * Created with the activity on the main thread, so the QQ response is handled there. Message 0
	 * carries the user info JSON. With a nickname it starts QqBindTask; without one it shows an
	 * error and closes the progress dialog.
	 */
	Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				JSONObject userInfoJson = (JSONObject)msg.obj;
				if(userInfoJson.has("nickname")){
					try {
						String nickname = userInfoJson.getString("nickname");
						List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
						postParameters.add(new BasicNameValuePair("openid", openId));
						postParameters.add(new BasicNameValuePair("nickname", nickname));
		                new QqBindTask(SubmitOrderActivity.this).execute(postParameters);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					AppHelper.showToast(SubmitOrderActivity.this, "QQ数据有误！", Toast.LENGTH_LONG);
					progressDialog.cancel();
				}
			}
		}
	};
	
	final void fetchQqUserInfo(JSONObject jsonObject) {
	       // Runs only with a valid QQ session; otherwise nothing happens. Errors and cancels
	       // close the progress dialog and show a toast, while success hands the response to
	       // messageHandler as message 0.
	       if(qqAuth != null && qqAuth.isSessionValid()) {
	            IUiListener listener = new IUiListener() {
	            
	                @Override  
	                public void onError(UiError e) {  
	                	progressDialog.cancel();
	            		AppHelper.showToast(SubmitOrderActivity.this, "QQ登陆异常：" + e.errorDetail, Toast.LENGTH_LONG);  
	                }  

	            	@Override
					public void onCancel() {
	            		progressDialog.cancel();
	            		AppHelper.showToast(SubmitOrderActivity.this, "用户取消操作", Toast.LENGTH_LONG);  
					}  

					@Override
	                public void onComplete(final Object response) {
						Message msg = new Message();
						msg.obj = response;
						msg.what = 0;
						messageHandler.sendMessage(msg);
	                }  
	            };  
	            userInfo = new UserInfo(this, qqAuth.getQQToken());
	            userInfo.getUserInfo(listener);
	        }
	}
	
	/**
	 * Paired with onResume so analytics counts only the time the screen is in the foreground.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
