// Stands in for a shortened library Runnable; kind 2 posts a worker's foreground notification and completes the future.
package androidx.media;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.ForegroundInfo;
import androidx.work.impl.utils.futures.b_2;

public final class g_2 implements Runnable {
    private final Object a;
    private final Object b;
    private final Object c;
    private final Object d;
    private final Object e;
    private final int kind;

    public g_2(Object a, Object b, Object c, Object d, Object e, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (kind != 2) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        b_2<Void> future = (b_2<Void>) b;
        try {
            ForegroundInfo info = (ForegroundInfo) d;
            NotificationManager manager = (NotificationManager) ((Context) e).getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(info.getNotificationId(), info.getNotification());
            future.j(null);
        } catch (Throwable t) {
            future.k(t);
        }
    }
}
