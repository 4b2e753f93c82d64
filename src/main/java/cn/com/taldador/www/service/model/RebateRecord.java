package cn.com.taldador.www.service.model;

import java.io.Serializable;

/**
 * 返利记录: one purchase of an invited friend and the rebate it earned.
 */
public class RebateRecord implements Serializable {
	public String costTime;
	public String costMoney;
	public String rebateMoney;
}
