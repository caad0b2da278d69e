/*
 * Keeps a clear-text end icon visible only while its field holds text: the watcher calls
 * updateIcon after each edit with whether the text is non-empty.
 */
package app.dispatch;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Clear-text end icon: shown while the field holds text. */
public class LeadSettingsViewModel {
    private final View icon;
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after the edit is applied, so deleting the last character hides the icon at
            // once.
            updateIcon(s.length() > 0);
        }
    };

    public LeadSettingsViewModel(View icon) {
        this.icon = icon;
    }

    public void updateIcon(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden icon takes no space in the layout.
        icon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
