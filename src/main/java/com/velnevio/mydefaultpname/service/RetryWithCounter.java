/*
 * Serves as a Flowable.retryWhen handler: each upstream error increments failCount, which the
 * caller shares by reference. A 20-second timer then emits, which triggers resubscription; the
 * count is only recorded and is not checked against any limit here.
 */
package com.velnevio.mydefaultpname.service;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Ref;

import org.reactivestreams.Publisher;

/**
 * retryWhen handler: counts each failure in the shared counter and resubscribes after 20 s.
 */
public final class RetryWithCounter implements Function<Flowable<Throwable>, Publisher<?>> {
    public final Ref.IntRef failCount;

    public RetryWithCounter(Ref.IntRef failCount) {
        this.failCount = failCount;
    }

    @Override
    public Publisher<?> apply(Flowable<Throwable> errors) {
        return errors.flatMap(error -> {
            // IntRef lets the caller read the running count after construction.
            failCount.element++;
            return Flowable.timer(20, TimeUnit.SECONDS);
        });
    }
}
