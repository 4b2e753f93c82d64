package com.brilavia.ui.page;

/**
 * View ids of this package's builders. The activities look the views up by these numbers, so
 * they are fixed here rather than generated.
 */
final class R {
	static final class id {
		static final int keyboard_layout_id = 73;
		static final int btn1 = 74;
		static final int btn2 = 75;
		static final int btn3 = 76;
		static final int btn4 = 77;
		static final int btn5 = 78;
		static final int btn6 = 79;
		static final int btn7 = 80;
		static final int btn8 = 81;
		static final int btn9 = 82;
		static final int hide_keyboard_btn = 83;
		static final int btn0 = 84;
		static final int del_btn = 85;

		static final int order_basic_layout_id = 600000;
		static final int name_text_view_id = 600001;
		static final int price_text_view_id = 600002;
		static final int order_detail_layout_id = 600004;
		static final int arrow_image_view_id = 600006;
		static final int order_name_text_view_id = 600007;
		static final int order_price_text_view_id = 600008;
		static final int merchant_name_text_view_id = 600009;
		static final int order_time_text_view_id = 600010;
		static final int order_number_text_view_id = 600011;
		static final int order_price_id = 600013;
		static final int order_name_text_id = 600014;
		static final int merchant_name_text_id = 600015;
		static final int order_time_text_id = 600016;
		static final int order_number_id = 600017;

		static final int order_info_layout_id = 700001;
		static final int scroll_layout_id = 700002;
		static final int body_layout_id = 700003;
		static final int title_layout_id = 700004;
		static final int bank_list_layout_id = 700005;
		static final int choose_bank_layout_id = 700006;
		static final int tip_text_id = 700008;
		static final int bank_text_view_id = 700009;
		static final int next_btn = 700010;
		static final int bank_icon_view_id = 700011;
		static final int bank_list_progress_bar_layout_id = 700012;
		static final int bank_number = 700013;
	}
}
