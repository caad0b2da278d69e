/*
 * Plain holder for the userAccount section; the login endpoint and timer are kept as text and read
 * through JanusJson's null-checked getters.
 */
package com.velnevio.mydefaultpname.janus;

/**
 * The userAccount section of the Janus JSON.
 */
public class UserAccount {
    private String externalLoginEndPoint;
    /**
     * Text, not a number; nothing here parses it.
     */
    private String externalLoginTimer;

    public String getExternalLoginEndPoint() {
        return externalLoginEndPoint;
    }

    public void setExternalLoginEndPoint(String externalLoginEndPoint) {
        this.externalLoginEndPoint = externalLoginEndPoint;
    }

    public String getExternalLoginTimer() {
        return externalLoginTimer;
    }

    public void setExternalLoginTimer(String externalLoginTimer) {
        this.externalLoginTimer = externalLoginTimer;
    }
}
