// Stands in for Material's SnackbarManager: one bar shown at a time, one waiting, timeouts on the main looper.
package notices;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import snackbar.BarRecord;
import snackbar.ManagerCallback;

public final class BadgeHost {
    private static BadgeHost instance;

    public final Object lock = new Object();
    public final Object handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 0) {
            handleTimeout((BarRecord) message.obj);
            return true;
        }
        return false;
    });
    /**
     * Nothing in this stub queues a record, so callers set currentRecord and nextRecord directly,
     * while Material's manager queues each bar through its show method.
     */
    public Object currentRecord;
    public Object nextRecord;

    public static synchronized BadgeHost getInstance() {
        if (instance == null) {
            instance = new BadgeHost();
        }
        return instance;
    }

    public boolean isCurrent(ManagerCallback callback) {
        return currentRecord != null && ((BarRecord) currentRecord).callback.get() == callback;
    }

    /** -2 never times out, -1 is short (1.5 s), 0 is long (2.75 s), others are milliseconds. */
    public void scheduleTimeout(BarRecord record) {
        if (record.duration == -2) {
            return;
        }
        int delay = record.duration > 0 ? record.duration : record.duration == -1 ? 1500 : 2750;
        Handler h = (Handler) handler;
        h.removeCallbacksAndMessages(record);
        h.sendMessageDelayed(Message.obtain(h, 0, record), delay);
    }

    public boolean cancelRecord(BarRecord record, int event) {
        ManagerCallback callback = record.callback.get();
        if (callback == null) {
            return false;
        }
        ((Handler) handler).removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    public void showNextRecord() {
        if (nextRecord != null) {
            currentRecord = nextRecord;
            nextRecord = null;
            ManagerCallback callback = ((BarRecord) currentRecord).callback.get();
            if (callback != null) {
                callback.show();
            } else {
                currentRecord = null;
            }
        }
    }

    public void onShown(ManagerCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                scheduleTimeout((BarRecord) currentRecord);
            }
        }
    }

    public void onDismissed(ManagerCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                currentRecord = null;
                showNextRecord();
            }
        }
    }

    public void dismiss(ManagerCallback callback, int event) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                cancelRecord((BarRecord) currentRecord, event);
            } else if (nextRecord != null && ((BarRecord) nextRecord).callback.get() == callback) {
                cancelRecord((BarRecord) nextRecord, event);
            }
        }
    }

    private void handleTimeout(BarRecord record) {
        synchronized (lock) {
            if (currentRecord == record || nextRecord == record) {
                cancelRecord(record, 2);
            }
        }
    }
}
