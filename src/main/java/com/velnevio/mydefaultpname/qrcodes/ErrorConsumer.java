/*
 * Shared error handler for Rx chains: prints the stack trace, then reports through ErrorLogger;
 * one stateless INSTANCE serves every subscriber.
 */
package com.velnevio.mydefaultpname.qrcodes;

import io.reactivex.rxjava3.functions.Consumer;

import logging.ErrorLogger;

/**
 * Reports a failed check-in request.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
	public static final ErrorConsumer INSTANCE = new ErrorConsumer();

	@Override
	public void accept(Throwable throwable) {
		throwable.printStackTrace();
		ErrorLogger.report();
	}
}
