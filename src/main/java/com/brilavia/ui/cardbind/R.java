package com.brilavia.ui.cardbind;

/**
 * View ids of this package's builders. The activities look the views up by these numbers, so
 * they are fixed here rather than generated.
 */
final class R {
	static final class id {
		static final int OrderInfoView = 700001;
		static final int scrollView = 700002;
		static final int CardInfoView = 700003;
		static final int HeaderView = 700004;
		static final int qxzyhRl = 700005;
		static final int qxzyhChildRl = 700006;
		static final int yhkRl = 700007;
		static final int note = 700008;
		static final int qxzyhTv = 700009;
		static final int xybBtn = 700010;
		static final int bankLogoIv = 700011;
		static final int yhlistRL = 700012;
		static final int yhkChildRl = 700013;

		static final int normalOrderInfo_RL = 600000;
		static final int orderInfo = 600001;
		static final int infoPrice = 600002;
		static final int details = 600004;
		static final int orderInfoArrow = 600006;
		static final int infoTitle = 600007;
		static final int infoPriceTitle = 600008;
		static final int businessTitle = 600009;
		static final int timeTitle = 600010;
		static final int orderNumTitle = 600011;
		static final int infoPriceContent = 600013;
		static final int infoContent = 600014;
		static final int businessContent = 600015;
		static final int timeContent = 600016;
		static final int orderNumContent = 600017;

		static final int smsHeaderView = 160001;
		static final int smsScrollView = 160002;
		static final int smstv = 160003;
		static final int smsEtLayout = 160004;
		static final int yzmRl = 160005;
		static final int yzmBtn = 160006;
		static final int smsVerifyBtn = 160007;
		static final int yzmChildRl = 160008;
		static final int smsNote = 160009;
		static final int kt = 1600010;

		static final int payResultHeaderView = 170001;
		static final int payResultScrollView = 170002;
		static final int shadowRl = 170003;
		static final int payResultIv = 170004;
		static final int payResult = 170005;
		static final int checkBtn = 170006;
	}
}
