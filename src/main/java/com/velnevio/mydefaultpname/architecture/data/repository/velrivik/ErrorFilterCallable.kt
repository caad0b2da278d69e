/*
 * When called, decides whether a caught error is tolerated: no-internet and no-lead-id errors
 * return a flag chosen by kind, and any other error goes to ErrorLogger and is rethrown.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.architecture.data.exceptions.NoInternetException
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoLeadIdException
import logging.ErrorLogger
import java.util.concurrent.Callable

class ErrorFilterCallable(val kind: Int, val throwable: Throwable) : Callable<Boolean> {
	public override fun call(): Boolean {
		if (throwable !is NoInternetException && throwable !is NoLeadIdException) {
			ErrorLogger.log()
			// Rethrowing makes the enclosing stream fail with the original error.
			throw throwable
		}
		// only kind 2 yields false
		return when (kind) {
			2 -> false
			else -> true
		}
	}

}
