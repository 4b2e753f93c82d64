/*
 * ResultPair result that also carries the token read from a token element of the reply.
 */
package com.brilavia.token;

import com.brilavia.ResultPair;

public class TokenResponse extends ResultPair {

    /**
     * Stays null when the reply has no token text.
     */
    private String token;

    public TokenResponse() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
