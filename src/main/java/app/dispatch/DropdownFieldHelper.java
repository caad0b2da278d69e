/*
 * Ties an AutoCompleteTextView to its end icon: the PopupTextWatcher built here is handed this
 * helper and the field, and onPopupStateChanged sets the icon's activated state to match the
 * popup.
 */
package app.dispatch;

import android.view.View;
import android.widget.AutoCompleteTextView;

/** Dropdown end icon: marked while the field's popup shows. */
public class DropdownFieldHelper {
    private final View icon;
    public final PopupTextWatcher textWatcher;
    public boolean wasPopupShowing;

    public DropdownFieldHelper(View icon, AutoCompleteTextView field) {
        this.icon = icon;
        this.textWatcher = new PopupTextWatcher(this, field);
    }

    public void onPopupStateChanged(boolean showing) {
        // The icon is touched only when showing differs from wasPopupShowing, which starts false.
        if (showing != wasPopupShowing) {
            icon.setActivated(showing);
        }
    }
}
