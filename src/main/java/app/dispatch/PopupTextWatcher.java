/*
 * After each edit to an AutoCompleteTextView, posts a RunnableDispatcher of kind 1 that carries
 * this watcher and the field to the field's message queue.
 */
package app.dispatch;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

/** Re-reads the dropdown's popup state after each edit, once the popup has settled. */
public class PopupTextWatcher implements TextWatcher {
    public final Object helper;
    private final AutoCompleteTextView field;

    public PopupTextWatcher(Object helper, AutoCompleteTextView field) {
        this.helper = helper;
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // post runs the dispatcher later on the UI thread, after this callback has returned,
        // instead of in the middle of the text change.
        field.post(new RunnableDispatcher(1, this, field));
    }
}
