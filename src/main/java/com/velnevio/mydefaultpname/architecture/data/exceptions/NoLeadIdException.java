package com.velnevio.mydefaultpname.architecture.data.exceptions;

/** A lead has no server id yet, so it cannot be updated on the server. */
public class NoLeadIdException extends Exception {

	public NoLeadIdException() {
		super("Lead has no id");
	}
}
