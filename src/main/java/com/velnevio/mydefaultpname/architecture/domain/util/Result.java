package com.velnevio.mydefaultpname.architecture.domain.util;

/** States of a screen's request. */
public final class Result {

	public enum Status {
		SUCCESS,
		ERROR,
		LOADING
	}

	private Result() {
	}
}
