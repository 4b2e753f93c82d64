/*
 * Carries the card and holder fields that BindClient.buildMessage writes into msgContent, on top
 * of whatever CommonRequest holds. String fields left null or empty are skipped by that builder,
 * while the two int fields are always sent.
 */
package com.brilavia.bind;

import com.brilavia.CommonRequest;

public class BindRequest extends CommonRequest {
    private String pan;
    /**
     * Written unescaped into the idType element; 0 unless set.
     */
    private int idType;
    /**
     * Sent in the id element, not in an element named idNumber.
     */
    private String idNumber;
    private String holderName;
    private String phoneNo;
    private String expireDate;
    private String cvv2;
    private String bankId;
    /**
     * Written as-is into the isBind element; defaults to 0.
     */
    private int isBind;

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }


    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getPan() {
        return pan;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getBankId() {
        return bankId;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public int getIdType() {
        return idType;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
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

    public int getIsBind() {
        return isBind;
    }
}
