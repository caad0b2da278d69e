package queue;

import java.lang.reflect.Method;

/** One queued post: the event, the subscriber method that takes it, and the next node. */
public final class QueueNode {
    public Object event;
    public Object subscriber;
    public Method method;
    public QueueNode next;
}
