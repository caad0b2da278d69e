package app.callbacks;

import android.content.Intent;

/**
 * Callback with two methods: one receives a result Intent, the other signals completion.
 */
public interface CompletionCallback {
    void onResult(Intent result);
    void onComplete();
}
