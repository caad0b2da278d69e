// Stands in for OkHttp's TaskRunner (h = the shared instance).
package ch;

import okhttp3.internal.concurrent.TaskRunner;

public final class d_2 {
    public static final TaskRunner h = TaskRunner.INSTANCE;

    private d_2() {
    }
}
