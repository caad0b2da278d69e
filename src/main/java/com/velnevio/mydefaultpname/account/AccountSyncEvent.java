package com.velnevio.mydefaultpname.account;

/** Posted when the account update failed; the settings screen reports the failure. */
public class AccountSyncEvent {
}
