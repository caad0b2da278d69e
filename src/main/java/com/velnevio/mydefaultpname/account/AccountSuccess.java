package com.velnevio.mydefaultpname.account;

/** Posted when an account was created; carries the new account. */
public class AccountSuccess {
    public final AccountDetails user;

    public AccountSuccess(AccountDetails user) {
        this.user = user;
    }
}
