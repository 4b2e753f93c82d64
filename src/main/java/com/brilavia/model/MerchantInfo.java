/*
 * Serializable set of merchant identity values: a merchant id, a partner user id, a user private
 * key and a certificate number, each with a getter and a setter.
 */
package com.brilavia.model;

import java.io.Serializable;

public class MerchantInfo implements Serializable {
    /**
     * Fields start as empty strings, so getters return "" rather than null unless a setter was
     * given null.
     */
    private String merchantId = "";
    private String partnerUserId = "";
    private String userPrivateKey = "";
    private String certNo = "";

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getPartnerUserId() {
        return partnerUserId;
    }

    public void setPartnerUserId(String partnerUserId) {
        this.partnerUserId = partnerUserId;
    }

    public String getUserPrivateKey() {
        return userPrivateKey;
    }

    public void setUserPrivateKey(String userPrivateKey) {
        this.userPrivateKey = userPrivateKey;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("merchantId: ").append(merchantId).append("\n");
        sb.append("partnerUserId: ").append(partnerUserId).append("\n");
        sb.append("certNo: ").append(certNo).append("\n");
        sb.append("userPrivateKeyPrivateKey: ").append(userPrivateKey).append("\n");
        return sb.toString();
    }
}
