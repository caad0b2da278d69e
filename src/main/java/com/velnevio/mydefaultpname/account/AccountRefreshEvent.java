package com.velnevio.mydefaultpname.account;

/** Posted when the account has been updated; the settings screen reports it done. */
public class AccountRefreshEvent {
}
