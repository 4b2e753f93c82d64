/*
 * Serializable holder for a sign key, token, nonce and timestamp. Fields have package access, and
 * timestamp has only a getter, so outside com.brilavia.model it can only be read.
 */
package com.brilavia.model;

import java.io.Serializable;

public class AuthInfo implements Serializable {
    String signKey;
    String token;
    String nonce;
    String timestamp;
    public String getSignKey() {
        return signKey;
    }
    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }
    public String getToken() {
        return token;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public String getNonce() {
        return nonce;
    }
    public void setNonce(String nonce) {
        this.nonce = nonce;
    }
    public String getTimestamp() {
        return timestamp;
    }
}
