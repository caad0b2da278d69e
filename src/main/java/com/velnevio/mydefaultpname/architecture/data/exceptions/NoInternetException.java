package com.velnevio.mydefaultpname.architecture.data.exceptions;

import java.io.IOException;

/** A request could not be sent because the device is offline. */
public class NoInternetException extends IOException {

	public NoInternetException() {
		super("No internet connection");
	}
}
