package com.velnevio.mydefaultpname.account;

/** Posted when the server gave no reply to an account delete request. */
public class AccountDeleteFailedEvent {
}
