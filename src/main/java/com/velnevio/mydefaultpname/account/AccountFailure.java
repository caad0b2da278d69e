package com.velnevio.mydefaultpname.account;

/** Posted when creating an account fails; title and message are shown in an alert. */
public class AccountFailure {
    public final String title;
    public final String message;

    public AccountFailure(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
