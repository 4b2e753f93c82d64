package com.brilavia.payment.full;

import com.brilavia.ResultPair;

/**
 * 支付交易的响应结果
 *
 */
public class FullPayResponse extends ResultPair {

}
