package com.velnevio.mydefaultpname.reporting;

/**
 * Describes an unexpected state for error reports; callers build it without throwing it.
 */
public class ReportingException extends RuntimeException {
    public ReportingException(String message) {
        super(message);
    }
}
