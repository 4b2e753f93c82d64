/*
 * Carries the values of a full payment request for FullPayClient, which writes each non-empty
 * string into its own XML tag. Apart from idType, which is an int, every value is a String. There
 * is no validation, so the values go into the message exactly as set, after htmlEncode.
 */
package com.brilavia.payment.full;

import com.brilavia.CommonRequest;

public class FullPayRequest extends CommonRequest {
    /**
     * 卡号
     */
    private String pan;

    /**
     * Written as the phoneNo tag. It is left out when null or empty.
     */
    private String phoneNo;

    /**
     * Written as the token tag. It is left out when null or empty.
     */
    private String token;
    /**
     * 证件类型
     */
    private int idType;
    /**
     * 证件号码
     */
    private String id;
    /**
     * 持卡人姓名
     */
    private String holderName;
    /**
     * 信用卡验证码
     */
    private String cvv2;
    /**
     * 效期
     */
    private String expireDate;

    /**
     * 订单号
     */
    private String orderId;

    /**
     * Kept as text and sent without any numeric check, so the caller must supply the exact format
     * expected.
     */
    private String amt;

    /**
     * 验证码
     */
    private String validateCode;


    /**
     * Each of the remaining strings maps to a tag of the same name. A null or empty value leaves
     * the tag out.
     */
    private String productName;

    private String total;

    private String termTxnTime;

    /**
     * An unset idType stays 0, and that 0 is still sent, because the client writes this field
     * unconditionally.
     */
    public void setIdType(int idType) {
        this.idType = idType;
    }

    public void setTermTxnTime(String termTxnTime) {
        this.termTxnTime = termTxnTime;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getTermTxnTime() {
        return termTxnTime;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPan() {
        return pan;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getToken() {
        return token;
    }

    /**
     * Stored in the field id, and FullPayClient writes it under the id tag.
     */
    public void setIdNumber(String idNumber) {
        this.id = idNumber;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public int getIdType() {
        return idType;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    /**
     * Returns the value given to setIdNumber.
     */
    public String getIdNumber() {
        return id;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getAmt() {
        return amt;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getTotal() {
        return total;
    }
}
