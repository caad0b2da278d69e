package app.pool;

/**
 * Synchronized pool of objects.
 */

public final class SynchronizedPool extends SimplePool {

    /**
     * Only release and acquire take this lock; the inherited addUnchecked runs without it.
     */
    public final Object lock = new Object();

    /**
     * Constructor.
     *
     * @param maxPoolSize The max pool size.
     * @throws IllegalArgumentException If the max pool size is not greater than zero.
     */
    public SynchronizedPool(int maxPoolSize) {
        // A maxPoolSize of zero or less is rejected here.
        super(maxPoolSize);
    }

    @Override
    public final boolean release(Object element) {
        synchronized (lock) {
            return super.release(element);
        }
    }

    @Override
    public final Object acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }
}
