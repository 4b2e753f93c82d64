/*
 * Plain holder for one card's details and its holder's identity, all kept as strings. Most fields
 * can be set from outside, but only cvv2, expiredDate, idNumber, cardHolderName and mobile can be
 * read back through getters.
 */
package com.brilavia.model;

public class CardInfo {
    private String bankId;
    private String cardType;
    private String issuer;
    private String pan;
    private String cvv2;
    /**
     * Named expiredDate here but expireDate in BindRequest and TokenRequest, so copying between
     * them needs the names mapped by hand.
     */
    private String expiredDate;
    /**
     * A string here, while BindRequest and TokenRequest take idType as an int, so a copy needs a
     * conversion.
     */
    private String idType;
    /**
     * BindRequest and TokenRequest send this value in an element named id.
     */
    private String idNumber;
    private String cardHolderName;
    /**
     * The request classes call this value phoneNo.
     */
    private String mobile;
    private String validateCode;
    private String supCard;

    public String getCvv2() {
        return cvv2;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getMobile() {
        return mobile;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public void setSupCard(String supCard) {
        this.supCard = supCard;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("bankId: " + bankId)
                .append(" cardType: " + cardType)
                .append(" pan: " + pan)
                .append(" cvv2: " + cvv2)
                .append(" expiredDate: " + expiredDate)
                .append(" idType: " + idType)
                .append(" idNumber: " + idNumber)
                .append(" cardHolderName: " + cardHolderName)
                .append(" mobile: " + mobile)
                .append(" validateCode: " + validateCode)
                .append(" supCard: " + supCard);
        return sb.toString();
    }
}
