package cn.com.taldador.www.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import cn.com.taldador.www.AboutActivity;
import cn.com.taldador.www.ConfirmOrderActivity;
import cn.com.taldador.www.DealAbout;
import cn.com.taldador.www.DealDetailActivity;
import cn.com.taldador.www.LoginActivity;
import cn.com.taldador.www.LotteryResult;
import cn.com.taldador.www.MainTabActivityb;
import cn.com.taldador.www.MyAccountActivity;
import cn.com.taldador.www.MyCouponsActivity;
import cn.com.taldador.www.OrderListActivity;
import cn.com.taldador.www.PayHelp;
import cn.com.taldador.www.PayResultActivity;
import cn.com.taldador.www.PrizeListActivity;
import cn.com.taldador.www.PrizeResultActivity;
import cn.com.taldador.www.RegisterActivity;
import cn.com.taldador.www.SubmitOrderActivity;
import cn.com.taldador.www.citylist.CityListActivity;
import cn.com.taldador.www.collection.CollectionListActivity;
import cn.com.taldador.www.dealsearch.DealSearchActivity;
import cn.com.taldador.www.dealsearch.SearchResultActivity;
import cn.com.taldador.www.function.account.UserModifyPassword;
import cn.com.taldador.www.function.adress.AddConsigneeActivity;
import cn.com.taldador.www.function.adress.ConsigneeList;
import cn.com.taldador.www.function.adress.ExpresesActivirty;
import cn.com.taldador.www.function.album.DealAlbumActivity;
import cn.com.taldador.www.function.evaluation.EvaluationActivity;
import cn.com.taldador.www.function.feedback.FeedBackActivity;
import cn.com.taldador.www.function.order.OrderDetailActivity;
import cn.com.taldador.www.function.share.RebateDetailActivity;
import cn.com.taldador.www.function.share.ShareInvitationActivity;
import cn.com.taldador.www.function.share.ShareOuthActivity;
import cn.com.taldador.www.qrcode.CouponQRScanning;
import cn.com.taldador.www.service.ApkFileProvider;
import cn.com.taldador.www.service.GetAppConstantsService;
import cn.com.taldador.www.service.GetLocationService;
import cn.com.taldador.www.service.model.ConsigneeInfo;
import cn.com.taldador.www.service.model.Deal2;
import cn.com.taldador.www.service.model.FreightRule;
import cn.com.taldador.www.service.model.InviteRecord;
import cn.com.taldador.www.service.model.Order;
import cn.com.taldador.www.service.model.AttributeOption;
import cn.com.taldador.www.telbind.OrderPhoneBindActivity;
import cn.com.taldador.www.telbind.TelBingActivity;

import desire.JacksonMapper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public final class AppHelper {

	public static void openMainTab(Context context) {
		// Uses plain startActivity, so any Context works here, not just an Activity.
		Intent intent = new Intent(context, MainTabActivityb.class);
		context.startActivity(intent);
	}

	public static void openCityList(Context context) {
		Intent intent = new Intent(context, CityListActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Removes zeros after a decimal point one character at a time by recursion, then drops a
	 * dangling point: "12.500" becomes "12.5", and "3.00" goes to "3.0", then "3.", then "3". A
	 * string without a point keeps its zeros, so "100" stays "100". Expects a non-empty string,
	 * since the last character is read before any other check.
	 */
	public static String trimTrailingZeros(String s) {
		if (s.indexOf(".") != -1 && s.charAt(s.length() - 1) == '0') {
			// 只有在有小数点且末位为 0 的情况下才开始去 0 操作
			s = trimTrailingZeros(s.substring(0, s.length() - 1));
		} else if (s.charAt(s.length() - 1) == '.') {
			s = s.substring(0, s.length() - 1);
		}
		return s;
	}

	/**
	 * 显示退出提示框
	 */
	public static void showExitDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// With setCancelable(false) the back key or a touch outside cannot close the dialog, so
		// only the two buttons do. Exit finishes the Activity behind context, so context must be
		// an Activity.
		builder.setMessage("确定退出客户端？").setCancelable(false)
				.setPositiveButton("退出", new ExitClickListener(context))
				.setNegativeButton("取消", new CancelClickListener()).show();
	}

	/**
	 * 显示提示信息，引用自资源文件。
	 */
	public static void showToastFromResource(Context context, int resourceId,
			int duration) {
		// Resolves the string resource first, then shows it through showToast with the same
		// duration.
		showToast(context, context.getString(resourceId), duration);
	}

	public static long toDays(long seconds) {
		// Whole days by integer division, so the remainder is dropped: 172799 seconds gives 1.
		return seconds / 86400L;
	}

	public static String formatCountdown(long countdown) {
		// Any negative count gives the fixed zero text below, and every other count gets units
		// that depend on its size.
		String result = "";

		if (countdown < 0) {
			result = "还有0小时0分0秒";
		} else {
			// 总秒数转天、时、分、秒
			long longDay = 0;
			long longHour = 0;
			long longMin = 0;
			long longSeconds = 0;

			// Each unit is what remains after the larger ones are taken out: 3725 gives 0 days, 1
			// hour, 2 minutes and 5 seconds, and prints as "1时2分5秒".
			longDay = countdown / 86400;
			longHour = countdown % 86400 / 3600;
			longMin = countdown % 86400 % 3600 / 60;
			longSeconds = countdown % 86400 % 3600 % 60;

			// 显示
			if (countdown < 60) {

				// Below one minute the raw count is printed, so 0 gives "0秒".
				result = String.valueOf(countdown) + "秒";
			} else if (countdown >= 60 && countdown < 3600) {
				result = String.valueOf(longMin) + "分" + String.valueOf(longSeconds) + "秒";
			} else if (countdown >= 3600 && countdown < 86400) {
				result = String.valueOf(longHour) + "时" + String.valueOf(longMin) + "分"
						+ String.valueOf(longSeconds) + "秒";
			} else if (countdown >= 86400) {
				// From one day upward the seconds are dropped: 90061 gives "1天1时1分".
				result = String.valueOf(longDay) + "天" + String.valueOf(longHour) + "时"
						+ String.valueOf(longMin) + "分";
			}
		}

		return result;
	}

	public static String formatDate(long millis, String format) {
		// A fresh formatter per call means no SimpleDateFormat is shared between threads. It uses
		// the device's default locale and time zone.
		SimpleDateFormat f = new SimpleDateFormat(format);
		return f.format(new Date(millis));
	}

	/**
	 * 格式化日期
	 * 
	 * @param date
	 *            时间戳
	 * @return 日期字符串 格式:yyyy.MM.dd
	 */
	public static String formatDateWithDots(long date) {
		// The timestamp is read as milliseconds since the epoch, as new Date expects, and rendered
		// in the device time zone.
		SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd");// 设置日期格式
		return df.format(new Date(date));
	}

	/**
	 * 格式化日期
	 * 
	 * @param date
	 *            时间戳
	 * @return 日期字符串 格式:2016-04-25
	 */
	public static String formatDateWithDashes(long date) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
		return df.format(new Date(date));
	}

	public static String getExternalStoragePath() {
		// Returns the path string without checking the storage state; isExternalStorageMounted
		// reports whether it is usable.
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static boolean isExternalStorageMounted() {
		// Only the writable mounted state counts, so a read-only mount gives false.
		return Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED);
	}

	// 添加收货人
	public static void openAddConsignee(Context context, ConsigneeInfo consignee, int type) {
		// Context must be an Activity, because the result comes back through
		// startActivityForResult with request code 0. The receiver reads the int type and the
		// consignee under the TYPE and EXTRA_CONSIGNEE keys.
		Intent intent = new Intent(context, AddConsigneeActivity.class);
		intent.putExtra("cn.com.taldador.www.intent.extra.TYPE", type);
		intent.putExtra("cn.com.taldador.www.intent.extra.EXTRA_CONSIGNEE", consignee);
		((Activity) context).startActivityForResult(intent, 0);
	}

	// 打开收货人列表
	public static void openConsigneeList(Context context, ConsigneeInfo consignee, int type) {
		// Uses the same extras and keys as openAddConsignee, so the list and add screens read one
		// contract. Context must be an Activity here too.
		Intent intent = new Intent(context, ConsigneeList.class);
		intent.putExtra("cn.com.taldador.www.intent.extra.TYPE", type);
		intent.putExtra("cn.com.taldador.www.intent.extra.EXTRA_CONSIGNEE", consignee);
		((Activity) context).startActivityForResult(intent, 0);
	}

	public static void openLogin(Context context) {
		// The login, register, account, phone-bind and order-phone-bind screens all open for a
		// result with request code 0. The caller's onActivityResult therefore cannot tell them
		// apart by that code alone.
		Intent intent = new Intent(context, LoginActivity.class);
		((Activity) context).startActivityForResult(intent, 0);
	}

	public static void openRegister(Context context) {
		Intent intent = new Intent(context, RegisterActivity.class);
		((Activity) context).startActivityForResult(intent, 0);
	}

	public static void openMyAccount(Context context) {
		Intent intent = new Intent(context, MyAccountActivity.class);

		((Activity) context).startActivityForResult(intent, 0);
	}

	public static void openPrizeList(Context context) {
		Intent intent = new Intent(context, PrizeListActivity.class);
		context.startActivity(intent);
	}

	public static void openMainTabAndPrizeList(Context context) {
		// Starts the main tab first and the prize list second, so the prize list lands on top and
		// back returns to the main tab.
		Intent intent1 = new Intent(context, MainTabActivityb.class);
		context.startActivity(intent1);
		
		Intent intent2 = new Intent(context, PrizeListActivity.class);
		context.startActivity(intent2);
	}
	
	public static void openCouponScan(Context context) {
		Intent intent = new Intent(context, CouponQRScanning.class);
		context.startActivity(intent);
	}

	public static void openMyCoupons(Context context) {
		Intent intent = new Intent(context, MyCouponsActivity.class);
		context.startActivity(intent);
	}

	public static void openMainTabAndCoupons(Context context) {
		// Uses the same two-step launch as openMainTabAndPrizeList, with the coupon list on top.
		Intent intent1 = new Intent(context, MainTabActivityb.class);
		context.startActivity(intent1);
		
		Intent intent2 = new Intent(context, MyCouponsActivity.class);
		context.startActivity(intent2);
	}
	
	public static void openCollectionList(Context context) {
		Intent intent = new Intent(context, CollectionListActivity.class);
		context.startActivity(intent);
	}

	public static void openAbout(Context context) {
		Intent intent = new Intent(context, AboutActivity.class);
		context.startActivity(intent);
	}

	public static void openShareOuth(Context context) {
		Intent intent = new Intent(context, ShareOuthActivity.class);
		context.startActivity(intent);
	}

	public static void openShareInvitation(Context context) {
		Intent intent = new Intent(context, ShareInvitationActivity.class);
		context.startActivity(intent);
	}

	public static void openFeedBack(Context context) {
		Intent intent = new Intent(context, FeedBackActivity.class);
		context.startActivity(intent);
	}

	public static void openPayHelp(Context context) {
		Intent intent = new Intent(context, PayHelp.class);
		context.startActivity(intent);
	}

	public static void openRebateDetail(Context context, InviteRecord record) {
		Intent intent = new Intent(context, RebateDetailActivity.class);
		// Copies three fields out of the record, so record must be non-null. The detail screen
		// never receives the InviteRecord object itself.
		intent.putExtra("cn.com.taldador.www.intent.extra.EXTRA_UID", record.uid);
		intent.putExtra("cn.com.taldador.www.intent.extra.EXTRA_PHONE", record.phone);
		intent.putExtra("cn.com.taldador.www.intent.extra.EXTRA_ROLE", record.role);
		context.startActivity(intent);
	}

	// 打开快递列表
	public static void openExpressList(Context context, String orderId, FreightRule rule) {
		Intent intent = new Intent(context, ExpresesActivirty.class);
		// Here the order id is a String under the ORDER key, while openOrderDetail and
		// openPayResult put an Order object under that key. This receiver must read it as a
		// String.
		intent.putExtra("cn.com.taldador.www.intent.extra.ORDER", orderId);
		intent.putExtra("cn.com.taldador.www.intent.extra.EXTRA_EXPRESS", rule);
		((Activity) context).startActivityForResult(intent, 0);
	}

	// 打开查询订单列表
	public static void openOrderList(Context context, String pay, String mainTitle) {
		Intent intent = new Intent(context, OrderListActivity.class);
		// Both keys end in a space, so readers must use these exact strings. openOrderDetail
		// reuses the PAINNAME one.
		intent.putExtra("cn.com.taldador.www.intent.extra.ORDERPAIN ", pay);
		intent.putExtra("cn.com.taldador.www.intent.extra.PAINNAME ", mainTitle);

		context.startActivity(intent);
	}

	public static void openEvaluation(Context context, String dealId) {
		Intent intent = new Intent(context, EvaluationActivity.class);
		// Only the deal id is passed; the evaluation screen gets no Deal2 object.
		intent.putExtra("cn.com.taldador.www.intent.extra.DEALID", dealId);
		context.startActivity(intent);

	}

	public static void openDealDetail(Context context, Deal2 deal, String dealId) {
		Intent intent = new Intent(context, DealDetailActivity.class);
		// The deal object and its id go under separate keys, and openDealAbout sends the same
		// pair. Context must be an Activity.
		intent.putExtra("cn.com.taldador.www.intent.extra.DEAL", deal);
		intent.putExtra("cn.com.taldador.www.intent.extra.DEALID", dealId);
		((Activity) context).startActivityForResult(intent, 0);
	}

	// 团购介绍
	public static void openDealAbout(Context context, Deal2 deal, String dealId) {
		Intent intent = new Intent(context, DealAbout.class);
		intent.putExtra("cn.com.taldador.www.intent.extra.DEAL", deal);
		intent.putExtra("cn.com.taldador.www.intent.extra.DEALID", dealId);
		((Activity) context).startActivityForResult(intent, 0);
	}

	// 打开抽奖结果
	public static void openLotteryResult(Context context, String dealId, String image,
			String title) {
		Intent intent = new Intent(context, LotteryResult.class);
		intent.putExtra("cn.com.taldador.www.intent.extra.DEALID", dealId);
		intent.putExtra("cn.com.taldador.www.intent.extra.EXTRA_IMAGE", image);
		intent.putExtra("cn.com.taldador.www.intent.extra.EXTRA_TITLE", title);
		context.startActivity(intent);
	}

	// 打开查询抽奖
	public static void openPrizeResult(Context context, String result, String flag, String prizeNumber,
			int type) {
		Intent intent = new Intent(context, PrizeResultActivity.class);
		intent.putExtra("cn.com.taldador.www.intent.extra.EXTRA_PRIZE_RESULT", result);
		// The flag goes under the FLAG key and the prize number under the PRIZE_NUM key, and type
		// is never put into the intent.
		intent.putExtra("cn.com.taldador.www.intent.extra.EXTRA_FLAG", flag);
		intent.putExtra("cn.com.taldador.www.intent.extra.EXTRA_PRIZE_NUM", prizeNumber);

		context.startActivity(intent);

	}

	// 打开预约
	public static void openSubmitOrder(Context context, Deal2 deal) {
		// Only the Deal2 object is passed here, with no separate id.
		Intent intent = new Intent(context, SubmitOrderActivity.class);
		intent.putExtra("cn.com.taldador.www.intent.extra.DEAL", deal);
		context.startActivity(intent);

	}

	// 打开查询结果
	public static void openSearchResult(Context context, String name) {

		Intent intent = new Intent(context, SearchResultActivity.class);
		intent.putExtra("cn.com.taldador.www.intent.extra.EXTRA_SEARCH_NAME", name);
		context.startActivity(intent);
	}

	// 打开搜索界面
	public static void openDealSearch(Context context) {

		Intent intent = new Intent(context, DealSearchActivity.class);
		context.startActivity(intent);
	}

	// 打开订单详情
	public static void openOrderDetail(Context context, Order order, String pay, boolean isCall) {
		// With isCall the main tab starts first, so the order detail opens above it and back leads
		// to the main tab. Otherwise only the detail screen starts.
		if (isCall) {
			Intent intent1 = new Intent(context, MainTabActivityb.class);
			context.startActivity(intent1);
		}
		Intent intent = new Intent(context, OrderDetailActivity.class);
		intent.putExtra("cn.com.taldador.www.intent.extra.ORDER", order);
		// pay shares the space-ended PAINNAME key with openOrderList.
		intent.putExtra("cn.com.taldador.www.intent.extra.PAINNAME ", pay);
		context.startActivity(intent);
	}

	// 打开绑定手机
	public static void openTelBind(Context context) {

		Intent intent = new Intent(context, TelBingActivity.class);
		((Activity) context).startActivityForResult(intent, 0);
	}

	// 打开绑定手机 订单
	public static void openOrderPhoneBind(Context context) {

		Intent intent = new Intent(context, OrderPhoneBindActivity.class);
		((Activity) context).startActivityForResult(intent, 0);
	}

	public static void openConfirmOrder(Context context, Order order, Deal2 deal,
			ArrayList<AttributeOption> list) {
		Intent intent = new Intent(context, ConfirmOrderActivity.class);
		intent.putExtra("cn.com.taldador.www.intent.extra.ORDER", order);
		intent.putExtra("cn.com.taldador.www.intent.extra.DEAL", deal);
		// The attribute list goes under the TYPE key, which other screens use for an int. The
		// confirm screen must read it back as a serializable list.
		intent.putExtra("cn.com.taldador.www.intent.extra.TYPE", list);
		context.startActivity(intent);
	}

	// 打开支付结果
	public static void openPayResult(Context context, Order order, Deal2 deal, int type,
			String prizeId) {
		Intent intent = new Intent(context, PayResultActivity.class);
		intent.putExtra("cn.com.taldador.www.intent.extra.ORDER", order);
		intent.putExtra("cn.com.taldador.www.intent.extra.DEAL", deal);
		// type and prizeId travel under TYPE and ARG1, alongside the order and deal objects.
		intent.putExtra("cn.com.taldador.www.intent.extra.TYPE", type);
		intent.putExtra("cn.com.taldador.www.intent.extra.ARG1", prizeId);
		context.startActivity(intent);
	}

	// 打开团购相册
	public static void openDealAlbum(Context context, Deal2 deal) {
		Intent intent = new Intent(context, DealAlbumActivity.class);
		intent.putExtra("cn.com.taldador.www.intent.extra.DEAL", deal);
		context.startActivity(intent);
	}

	/**
	 * 判断网络是否可用
	 * 
	 * @return 可用返回true, 不可用返回false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo is null when no network is active, which gives false; otherwise the
		// result is that network's isAvailable.
		if (connectivity.getActiveNetworkInfo() != null) {
			return connectivity.getActiveNetworkInfo().isAvailable();
		}
		return false;
	}

	public static void showToast(Context context, String msg, int duration) {
		// duration is passed straight to Toast, so it takes Toast.LENGTH_SHORT or
		// Toast.LENGTH_LONG.
		Toast.makeText(context, msg, duration).show();
	}

	/**
	 * 安装APK程序
	 * 
	 * @param context
	 *            Context
	 * @param file
	 *            apk文件
	 */
	public static void installApk(Context context, File file) {
		// The file reaches the installer as a provider URI rather than as a file path.
		Uri uri = ApkFileProvider.uriFor(file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK allows the start from a non-Activity context, and the read grant lets the
		// receiving app open the provider URI.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// The package-archive MIME type routes this VIEW intent to the system package installer.
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/**
	 * 把json转成map
	 * 
	 * @return Map
	 */
	public static HashMap<String, Object> parseJsonToMap(String jsonString) {
		// Parsing is left entirely to JacksonMapper; this method adds no checks of its own.
		return JacksonMapper.json2HashMap(jsonString);
	}

	/**
	 * Up to firstWeight costs firstPrice. Beyond that, each started step of continueWeight adds
	 * continuePrice, rounding up. For example first 2 at 10, steps of 3 at 5: 7 is 5 over, which is
	 * 2 steps, so 10 + 2*5 = 20. A continueWeight of 0 throws ArithmeticException once the quantity
	 * is over the first weight.
	 */
	public static double calcFreight(FreightRule freightRule, int quantity) {
		double result = 0;

		// 超出基础件数后，每满一档件数（不足一档按一档计）加收一次续件运费
		if (quantity <= freightRule.firstWeight) {
			// Any quantity up to the first weight, including zero or a negative number, costs the
			// flat first price.
			result = freightRule.firstPrice;
		} else {
			// The initial 1 is overwritten on both branches. An exact multiple adds exactly that
			// many steps: with a first weight of 2 and steps of 3, a quantity of 8 is 6 over and
			// gives 2 steps.
			int steps = 1;
			if ((quantity - freightRule.firstWeight) % freightRule.continueWeight == 0) {
				steps = (quantity - freightRule.firstWeight) / freightRule.continueWeight;
			} else {
				steps = (quantity - freightRule.firstWeight) / freightRule.continueWeight + 1;
			}

			result = freightRule.firstPrice + steps * freightRule.continuePrice;

		}
		return result;

	}

	// 停止后台服务
	public static void stopBackgroundServices(Context context) {
		// Stops both services by explicit Intent; stopping a service that is not running has no
		// effect.
		context.stopService(new Intent(context, GetAppConstantsService.class));
		context.stopService(new Intent(context, GetLocationService.class)); // 定位服务
	}

	public static String getVersionName(Context context) {
		// Falls back to "" when the version name is missing or empty, or when the package lookup
		// fails. A failure is only logged under the tag VersionInfo.
		String versionName = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
			if (versionName != null && versionName.length() > 0) {
				return versionName;
			} else {
				versionName = "";
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return versionName;
	}

	public static String formatDistance(String distance) {
		// The input is read as whole metres. Anything Integer.parseInt rejects, including null,
		// returns "未知".
		String text = "未知";
		int metres = 0;
		try {

			metres = Integer.parseInt(distance);
		} catch (Exception e) {
			return text;
		}

		// Negative values also fall into this first bucket.
		if (metres < 500) {
			text = "<0.5km";

		} else if (metres >= 500 && metres < 1000) {
			text = "<1km";
		} else if (metres >= 1000) {
			// Integer division truncates, so 1999 metres shows as "1km" and 2500 as "2km".
			text = (metres / 1000) + "km";
		} else {
			text = "未知";
		}

		return text;
	}

	/**
	 * 字符串脱敏 中间隐藏
	 */

	public static String maskMiddle(String str) {

		// About a third of the characters, rounded up, become asterisks, and the kept characters
		// are split with any odd one going to the right. "abcdefghij" (10) masks 4 and keeps "abc"
		// and "hij". null gives "".
		String temp = "";
		if (str != null) {
			int length = str.length();
			int maskedLength = 0;
			if (length % 3 == 0) {
				maskedLength = length / 3;
			} else {
				maskedLength = length / 3 + 1;
			}

			// A one-character string becomes "*" and an empty string stays empty.
			int firstlength = (length - maskedLength) / 2;
			String firstStr = str.substring(0, firstlength);
			String lastStr = str.substring(firstlength + maskedLength, length);

			for (int i = 0; i < maskedLength; i++) {
				firstStr += "*";
			}
			temp = firstStr + lastStr;
		}
		return temp;

	}

	/**
	 * 将汉字转为拼音
	 */
	public static String toPinyin(String input) {

		String output = "";
		// Gives lowercase pinyin without tones and writes ü as v, so 绿 becomes "lv". The input
		// must be non-null because it is trimmed.
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);// 输出小写
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);// 声调类型
		format.setVCharType(HanyuPinyinVCharType.WITH_V);// 特殊ü

		// Only the outer whitespace is trimmed. Each remaining character is handled alone, and the
		// readings are joined without spaces.
		char[] charArray = input.trim().toCharArray();

		try {
			for (int i = 0; i < charArray.length; i++) {
				// 判断是否是汉字
				if (Character.toString(charArray[i]).matches("[\\u4E00-\\u9FA5]+")) {
					// The regex admits only the basic CJK block, so readings[0] takes the first
					// reading of a polyphonic character; other characters are copied unchanged.
					String[] readings = PinyinHelper.toHanyuPinyinStringArray(charArray[i], format);
					output += readings[0];
				} else {
					output += Character.toString(charArray[i]);
				}
			}
			return output;
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			// On a format error the loop stops, and the pinyin built so far is returned.
			e.printStackTrace();
		}

		return output;
	}

	/***
	 * 修改密码
	 */
	public static void openModifyPassword(Context context) {
		Intent intent = new Intent(context, UserModifyPassword.class);
		context.startActivity(intent);
	}

	// 只取第一个字符的拼音首字母（大写）
	public static String firstLetterPinyin(String string) {

		// Only the first character is used, and an empty string gives "".
		String result = "";

		char[] c = string.toCharArray();
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		if (0 < c.length) {

			// Characters above 128 go through pinyin4j and add the uppercase first letter of their
			// first reading. Others, such as ASCII letters and digits, are copied unchanged, so
			// "abc" gives a lowercase "a".
			if (c[0] > 128) {
				try {

					// When the lookup returns null, the result stays empty.
					if (PinyinHelper.toHanyuPinyinStringArray(c[0], format) != null) {

						result += PinyinHelper.toHanyuPinyinStringArray(c[0], format)[0]
								.charAt(0);
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {

					e.printStackTrace();

				}
			} else {
				result += c[0];
			}
		}
		return result;
	}
}
