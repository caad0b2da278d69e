// Stands in for NotificationCompat.Builder (t notification, e title, n category, c flag, a build).
package d0;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public class z_2 extends NotificationCompat.Builder {
    public final Notification t = new Notification();
    public CharSequence e;
    public String n;

    public z_2(Context context, String channelId) {
        super(context, channelId);
    }

    public static CharSequence b(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    public void c(int mask, boolean on) {
        if (on) {
            t.flags |= mask;
        } else {
            t.flags &= ~mask;
        }
    }

    /**
     * Unlike NotificationCompat.Builder's own build, this carries over only t's icon and flags,
     * plus e and n; any other field set on t is dropped.
     */
    public Notification a() {
        if (t.icon != 0) {
            setSmallIcon(t.icon);
        }
        setContentTitle(e);
        setCategory(n);
        Notification notification = build();
        notification.flags |= t.flags;
        return notification;
    }
}
