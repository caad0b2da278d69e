/*
 * Calls a queued post's subscriber method reflectively with its event, and turns each reflection
 * failure into an unchecked exception.
 */
package app.eventbus;

import java.lang.reflect.InvocationTargetException;

import queue.QueueNode;

/** Delivers a queued post to its subscriber method. */
public class EventBus {

    public void invokeSubscriber(QueueNode pendingPost) {
        try {
            pendingPost.method.invoke(pendingPost.subscriber, pendingPost.event);
        } catch (InvocationTargetException e) {
            // getCause unwraps the reflection wrapper, so callers see the exception the subscriber
            // itself threw.
            throw new RuntimeException("Invoking subscriber failed", e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unexpected exception", e);
        }
    }
}
