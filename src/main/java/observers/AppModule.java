package observers;

import androidx.lifecycle.Observer;

import org.greenrobot.eventbus.EventBus;

/**
 * Observer of a screen's live data; kind 11 hands each new value to the event bus subscribers.
 */
public final class AppModule implements Observer<Object> {
    public final int kind;

    public AppModule(int kind) {
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 11 && value != null) {
            EventBus.getDefault().post(value);
        }
    }
}
