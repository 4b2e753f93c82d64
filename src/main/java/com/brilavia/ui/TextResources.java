package com.brilavia.ui;

/**
 * Texts shown by the screen builders. text29 is the body of the quick-payment agreement.
 */
public class TextResources {
	/**
	 * Public and not final, so any class can replace the agreement text at run time.
	 */
	public static String text29 = "1. 本协议由您与支付服务方共同订立，您点击同意即表示接受全部条款。\n"
			+ "2. 您授权支付服务方向您的发卡银行发送支付指令，从您绑定的银行卡中扣除订单金额。\n"
			+ "3. 每次支付须经您输入的短信验证码确认，请勿将验证码告知他人。\n"
			+ "4. 您可随时在\u201c已绑定的银行卡\u201d中删除银行卡，删除后不再用于快捷支付。\n"
			+ "5. 因您泄露卡号、证件号或验证码造成的损失，由您自行承担。\n";
}
