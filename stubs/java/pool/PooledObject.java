// Stands in for an object handed out by a library object pool.
package pool;

public class PooledObject {
}
