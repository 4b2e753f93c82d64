package com.brilavia.payment.simple;

import com.brilavia.ResultPair;

/**
 * 支付交易的响应结果
 *
 */
public class SimplePayResponse extends ResultPair {

}
