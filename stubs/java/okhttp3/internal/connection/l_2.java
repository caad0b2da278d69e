// Stands in for RealConnectionPool with OkHttp's defaults of 5 idle connections kept 5 units.
package okhttp3.internal.connection;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.concurrent.TaskRunner;

public final class l_2 {
    public final RealConnectionPool pool;

    public l_2(TaskRunner taskRunner, TimeUnit unit) {
        pool = new RealConnectionPool(taskRunner, 5, 5L, unit);
    }
}
