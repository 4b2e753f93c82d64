package cn.com.taldador.www;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.message.ErrorMessageHelper;
import cn.com.taldador.www.common.util.AccountHelper;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.model.AttributeOption;
import cn.com.taldador.www.service.model.ConsigneeInfo;
import cn.com.taldador.www.service.model.Deal2;
import cn.com.taldador.www.service.model.FreightRule;
import cn.com.taldador.www.service.model.Order;
import cn.com.taldador.www.service.request.OrderDetailResponse;

import com.brilavia.app.AppState;
import com.brilavia.app.security.MessageSigner;
import com.brilavia.net.SerializableData;
import com.brilavia.order.OrderInfo;
import com.brilavia.order.PaymentCallback;
import com.brilavia.ui.PaymentLauncher;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Confirms an order (extras ORDER, DEAL, TYPE = the chosen options): its totals and, for goods that
 * ship, the address (ConsigneeList answers 2) and the express rule (ExpresesActivirty answers 3)
 * with the freight. Paying goes through the payment SDK, whose answer comes back here (onNewIntent):
 * the server is told the outcome and PayResultActivity shows it.
 */
public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener {
	Order order;
	Deal2 deal;
	ArrayList<AttributeOption> options;
	ConsigneeInfo consignee;
	FreightRule express;
	private double goods;
	private TextView addressText, expressText, freightText, totalText;
	private View payButton;
	private ProgressDialog progressDialog;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.confirm_order);
		setTitleText(R.string.confirm_order_title);
		order = (Order) getIntent().getSerializableExtra("cn.com.taldador.www.intent.extra.ORDER");
		deal = (Deal2) getIntent().getSerializableExtra("cn.com.taldador.www.intent.extra.DEAL");
		options = (ArrayList<AttributeOption>) getIntent().getSerializableExtra("cn.com.taldador.www.intent.extra.TYPE");
		// goods is the order's total as a number; freight is added to it in showTotal.
		goods = Double.parseDouble(order.totalPrice);
		progressDialog = new ProgressDialog(this);

		((TextView) findViewById(R.id.confirm_title)).setText(getString(R.string.confirm_order_line, deal.title,
				order.productNum));
		StringBuilder chosen = new StringBuilder();
		for (AttributeOption option : options) {
			// A full-width comma goes between option names and none before the first, for example
			// "a，b".
			chosen.append(chosen.length() > 0 ? "，" : "").append(option.name);
		}
		((TextView) findViewById(R.id.confirm_options)).setText(chosen);
		((TextView) findViewById(R.id.confirm_goods)).setText(getString(R.string.confirm_goods,
				AppHelper.trimTrailingZeros(order.totalPrice)));
		addressText = (TextView) findViewById(R.id.confirm_address);
		expressText = (TextView) findViewById(R.id.confirm_express);
		freightText = (TextView) findViewById(R.id.confirm_freight);
		totalText = (TextView) findViewById(R.id.confirm_total);
		// Only goods that ship show the address and express rows and take clicks on them.
		if (ships()) {
			findViewById(R.id.confirm_address_row).setVisibility(View.VISIBLE);
			findViewById(R.id.confirm_address_row).setOnClickListener(this);
			findViewById(R.id.confirm_express_row).setVisibility(View.VISIBLE);
			findViewById(R.id.confirm_express_row).setOnClickListener(this);
		}
		payButton = findViewById(R.id.confirm_pay);
		payButton.setOnClickListener(this);
		showTotal();
	}

	/** Goods are sent, and have an address and an express rule. */
	private boolean ships() {
		return "stuff".equals(deal.dealType);
	}

	private double freight() {
		// The freight is 0 until an express rule is chosen; otherwise it depends on the total
		// weight. For example, a weight of 0.5 and 3 items give 1.5 to calcFreight.
		return express == null ? 0 : AppHelper.calcFreight(express, deal.weight * Integer.parseInt(order.productNum));
	}

	private void showTotal() {
		freightText.setText(getString(R.string.confirm_freight, AppHelper.trimTrailingZeros(String.valueOf(freight()))));
		totalText.setText(getString(R.string.confirm_total, AppHelper.trimTrailingZeros(String.valueOf(goods + freight()))));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.confirm_address_row) {
			AppHelper.openConsigneeList(this, consignee, 0);
		} else if (id == R.id.confirm_express_row) {
			AppHelper.openExpressList(this, order.orderId, express);
		} else if (id == R.id.confirm_pay) {
			// The address is checked before the express rule, so only one toast shows at a time.
			if (ships() && consignee == null) {
				AppHelper.showToastFromResource(this, R.string.confirm_address_none, Toast.LENGTH_SHORT);
			} else if (ships() && express == null) {
				AppHelper.showToastFromResource(this, R.string.confirm_express_none, Toast.LENGTH_SHORT);
			} else {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("orderid", order.orderId));
				// consignee and express are non-null here because of the checks above.
				if (ships()) {
					params.add(new BasicNameValuePair("addressid", consignee.id));
					params.add(new BasicNameValuePair("expressid", express.id));
				}
				// A null payResult means confirm; an ok answer goes on to pay().
				new OrderCall(null).execute(params);
			}
		} else {
			// Title-bar buttons go to BaseActivity, which turns them into handleKey.
			super.onClick(v);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code, not the request code, tells which list answered: 2 the address, 3 the
		// express rule.
		if (resultCode == 2) {
			consignee = (ConsigneeInfo) data.getSerializableExtra("cn.com.taldador.www.intent.extra.EXTRA_CONSIGNEE");
			addressText.setText(consignee.name + " " + consignee.mobile + "\n" + consignee.address);
		} else if (resultCode == 3) {
			express = (FreightRule) data.getSerializableExtra("cn.com.taldador.www.intent.extra.EXTRA_EXPRESS");
			expressText.setText(express.name);
			// Only the express rule changes the freight, so only it recomputes the total.
			showTotal();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** Hands the confirmed order to the payment SDK, as its demo does; the SDK comes back to this screen. */
	private void pay() {
		try {
			InputStream key = getAssets().open("keys/PrivateKey_Produce.pem");
			MessageSigner.loadKey(key);
			key.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// the SDK takes amounts in fen
		String amount = String.valueOf(Math.round(Double.parseDouble(order.totalPrice) * 100));
		// Rounding after the multiplication by 100 absorbs double error. 0.29 * 100 is
		// 28.999999999999996, which rounds to 29 fen, where truncating would give 28.
		String unitPrice = String.valueOf(Math.round(Double.parseDouble(order.productPrice) * 100));
		// Fourteen digits of the device's local time, year down to the second.
		String orderDate = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		OrderInfo orderInfo = new OrderInfo(getString(R.string.app_name), deal.title, unitPrice, order.productNum,
				amount, orderDate, order.orderId, "", "", "");
		// The SDK reads the order and the bank value from these AppState statics, so both are set
		// before it is launched.
		AppState.appSettings = orderInfo;
		SerializableData bank = new SerializableData();
		bank.setValue("");
		AppState.apiClient = bank;
		PaymentCallback payCallback = new PaymentCallback(this, ConfirmOrderActivity.class, payButton,
				getPackageName(), ConfirmOrderActivity.class.getName(), getString(R.string.payment_merchant_id),
				getString(R.string.payment_merchant_key), AccountHelper.getUserProfile(this).userName, "", "", null,
				"", getString(R.string.payment_server_url), orderInfo);
		// The SDK's answer comes back as a new intent to this activity, handled in onNewIntent.
		PaymentLauncher.showErrorResult(payCallback);
	}

	/** The payment SDK's answer: orderId and payResult (1 paid, 2 failed, 0 cancelled). */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String payResult = intent.getStringExtra("payResult");
		// An answer for another order, or one without a payResult, is ignored.
		if (order.orderId.equals(intent.getStringExtra("orderId")) && !TextUtils.isEmpty(payResult)) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("orderid", order.orderId));
			params.add(new BasicNameValuePair("result", payResult));
			new OrderCall(payResult).execute(params);
		}
	}

	/** Confirms the order with the server and pays it, or tells the server the payment's answer and shows it. */
	private class OrderCall extends AsyncTask<List<NameValuePair>, Void, OrderDetailResponse> {
		/** The payment's answer to report, or null to confirm the order. */
		private final String payResult;

		OrderCall(String payResult) {
			this.payResult = payResult;
		}

		@Override
		protected void onPreExecute() {
			progressDialog.show();
		}

		@Override
		protected OrderDetailResponse doInBackground(List<NameValuePair>... params) {
			ApiClient client = ApiClient.getInstance(ConfirmOrderActivity.this);
			// A non-null payResult makes this a report of the payment; otherwise it confirms the
			// order.
			return payResult != null ? client.reportPayment(params[0]) : client.confirmOrder(params[0]);
		}

		@Override
		protected void onPostExecute(OrderDetailResponse response) {
			progressDialog.cancel();
			// A failed answer keeps the order held before.
			if ("ok".equals(response.status) && response.order != null) {
				order = response.order;
			}
			// For a report, the result screen opens whatever the server answered, with the SDK's
			// payResult as an int.
			if (payResult != null) {
				AppHelper.openPayResult(ConfirmOrderActivity.this, order, deal, Integer.parseInt(payResult), null);
				finish();
			} else if ("ok".equals(response.status)) {
				pay();
			} else if (ApiClient.NETOVER.equals(response.status)) {
				AppHelper.showToastFromResource(ConfirmOrderActivity.this, R.string.error_netover, Toast.LENGTH_SHORT);
			} else {
				AppHelper.showToast(ConfirmOrderActivity.this,
						new ErrorMessageHelper().getErrorMessage(response.message), Toast.LENGTH_SHORT);
			}
		}
	}

	@Override
	protected void handleKey(int keyCode) {
		finish();
	}
}
