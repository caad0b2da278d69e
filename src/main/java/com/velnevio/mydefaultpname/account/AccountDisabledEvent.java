package com.velnevio.mydefaultpname.account;

/** Posted when the server no longer grants the account access. */
public class AccountDisabledEvent {
}
