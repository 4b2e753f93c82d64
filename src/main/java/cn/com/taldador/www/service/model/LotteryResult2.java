package cn.com.taldador.www.service.model;

import java.io.Serializable;

/**
 * 抽奖结果
 */
public class LotteryResult2 implements Serializable {
	public String result;
	public String flag;
	public String prizeNumber;
}
