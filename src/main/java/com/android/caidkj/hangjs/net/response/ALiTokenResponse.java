/*
 * Holds a single token string with a getter and a setter.
 */
package com.android.caidkj.hangjs.net.response;

public class ALiTokenResponse {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
