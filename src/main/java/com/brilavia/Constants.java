package com.brilavia;

/**
 * 常量
 */
public class Constants {
	
	
	//A、申办二维码提供给商圈时，二维码值的长度
	public static int  lengthA = 28;
	
	//B、URL28+token
	public static int  lengthB = 256;
	
	//C、发布用户二维码的长度
	public static int  lengthC = 25;
	
	//D、支付二维码的长度
	public static int  lengthD = 24;
	
	//E、发布带金额的二维码的长度
	public static int  lengthE = 100;
	
	//F、提供给收款方的二维码的长度
	public static int  lengthF = 55;
	
	
	//G、服务密钥
	public static int  lengthG = 16;
	
	
}
