package com.velnevio.mydefaultpname.account;

/** A titled message about the account, e.g. the server's reply to a delete request. */
public class AccountMessageEvent {
    public final String title;
    public final String message;

    public AccountMessageEvent(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
