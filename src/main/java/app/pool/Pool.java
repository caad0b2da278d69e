package app.pool;

/**
 * Interface for managing a pool of objects.
 */

public interface Pool {

    /**
     * @param instance The instance to release.
     * @return True if the instance was pooled.
     */
    boolean release(Object instance);

    /**
     * @return A pooled instance, or null if the pool is empty.
     */
    Object acquire();
}
