/*
 * Holds the string values of a simple payment request, which SimplePayClient copies into XML tags
 * of the same names. There is no logic beyond the accessors, and a field left null or empty is not
 * sent.
 */
package com.brilavia.payment.simple;

import com.brilavia.CommonRequest;

/**
 * 支付交易的请求对象
 *
 */
public class SimplePayRequest extends CommonRequest {

    /**
     * Written as the shortPan tag. It is omitted when null or empty.
     */
    private String shortPan;
    /**
     * 信用卡验证码
     */
    private String cvv2;

    /**
     * 订单号
     */
    private String orderId;

    /**
     * 交易金额
     */
    private String amt;

    /**
     * 验证码
     */
    private String validateCode;

    /**
     * Written as the token tag. It is omitted when null or empty.
     */
    private String token;

    private String productName;

    /**
     * Like amt, kept as text and sent as given, with no numeric check.
     */
    private String total;

    /**
     * Written as the last tag of msgContent when set.
     */
    private String termTxnTime;

    public void setTermTxnTime(String termTxnTime) {
        this.termTxnTime = termTxnTime;
    }

    public void setShortPan(String shortPan) {
        this.shortPan = shortPan;
    }

    public String getTermTxnTime() {
        return termTxnTime;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public String getShortPan() {
        return shortPan;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public String getAmt() {
        return amt;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getToken() {
        return token;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getProductName() {
        return productName;
    }

    public String getTotal() {
        return total;
    }
}
