/*
 * Carries the fields that TokenClient.buildMessage writes into msgContent, on top of
 * CommonRequest's own. Strings left null are skipped by that builder; empty ones are still sent as
 * empty elements, except expireDate and cvv2. The two int fields are always sent.
 */
package com.brilavia.token;

import com.brilavia.CommonRequest;

public class TokenRequest extends CommonRequest {
    private String token;
    private String customerId;
    private String pan;
    /**
     * Sent in its own shortPan element, next to pan; when both are set, both are sent.
     */
    private String shortPan;
    /**
     * Amount kept as text and sent exactly as given after escaping; no number format is checked
     * here.
     */
    private String amt;
    private String orderId;
    private String expireDate;
    private String cvv2;
    /**
     * Written unescaped into the idType element; defaults to 0.
     */
    private int idType;
    /**
     * Sent in the id element, not in an element named idNumber.
     */
    private String idNumber;
    private String holderName;
    private String phoneNo;
    /**
     * Always written into the vaType element, as 0 when never set.
     */
    private int vaType;
    private String bankId;

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public void setVaType(int vaType) {
        this.vaType = vaType;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPan() {
        return pan;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getAmt() {
        return amt;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getBankId() {
        return bankId;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public int getIdType() {
        return idType;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setShortPan(String shortPan) {
        this.shortPan = shortPan;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getCvv2() {
        return cvv2;
    }

    public String getToken() {
        return token;
    }

    public int getVaType() {
        return vaType;
    }

    public String getShortPan() {
        return shortPan;
    }
}
