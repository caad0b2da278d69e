package com.velnevio.mydefaultpname.account;

/** Posted when the account's lock data is missing or malformed. */
public class LockDataInvalidEvent {
}
