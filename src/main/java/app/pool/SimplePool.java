package app.pool;

/**
 * Simple (non-synchronized) pool of objects.
 */

public class SimplePool implements Pool {

    /**
     * Pooled instances occupy indices 0 to size-1; acquire clears each slot it vacates.
     */
    public final Object[] elements;
    public int size;

    public SimplePool() {
        this(256);
    }

    /**
     * Constructor.
     *
     * @param maxPoolSize The max pool size.
     * @throws IllegalArgumentException If the max pool size is not greater than zero.
     */
    public SimplePool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.elements = new Object[maxPoolSize];
    }

    /**
     * Adds the instance if there is room, without checking whether it is already pooled.
     */
    public void addUnchecked(Object instance) {
        // Skips the identity scan that release does; when the pool is full the instance is dropped
        // without any signal.
        if (size < elements.length) {
            elements[size] = instance;
            size++;
        }
    }

    @Override
    public boolean release(Object instance) {
        // The check is by identity (==), so distinct but equal objects can both be pooled; it
        // scans all size entries.
        for (int i = 0; i < size; i++) {
            if (elements[i] == instance) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        if (size < elements.length) {
            elements[size] = instance;
            size++;
            return true;
        }
        return false;
    }

    @Override
    public Object acquire() {
        Object result = null;
        if (size > 0) {
            // Last in, first out: the most recently released instance is returned first.
            final int lastPooledIndex = size - 1;
            result = elements[lastPooledIndex];
            // Clearing the slot stops the pool from keeping a reference to an object it has handed
            // out.
            elements[lastPooledIndex] = null;
            size--;
        }
        return result;
    }
}
