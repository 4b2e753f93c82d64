package com.brilavia.ui.bankcard2;

/**
 * View ids of this package's builders. The activities look the views up by these numbers, so
 * they are fixed here rather than generated.
 */
final class R {
	static final class id {
		static final int titlebar_btn_back = 150000;
		static final int titlebar_btn_cancel = 150001;
		static final int titlebar_btn_setting = 150002;

		static final int smsverify_title = 160001;
		static final int smsverify_sv = 160002;
		static final int smsverify_describe = 160003;
		static final int smsverify_subcontent = 160004;
		static final int smsverifycode_div = 160005;
		static final int smsverifycode_button = 160006;
		static final int smsverify_confirm = 160007;
		static final int smsverifycode_input = 160008;
		static final int smsverify_describe2 = 160009;
		static final int smsverify_describe3 = 1600010;

		static final int pay_result_topbar = 170001;
		static final int pay_result_sv = 170002;
		static final int pay_result_mid = 170003;
		static final int pay_result_image = 170004;
		static final int pay_result_state = 170005;
		static final int pay_result_btn = 170006;
	}
}
