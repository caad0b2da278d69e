/*
 * Binds a SettingsItem to a Switch. A switch row shows its checked state and listener; a plain row
 * hides the switch.
 */
package app.settings;

import android.view.View;
import android.widget.Switch;

import app.recycler.ViewBinder;

public final class SwitchBinder implements ViewBinder {
    @Override
    public final void bind(View view, Object item, int position) {
        final var settingsItem = (SettingsItem) item;
        final var switchView = (Switch) view;

        if (settingsItem.switchable) {
            switchView.setVisibility(View.VISIBLE);
            // The old listener is removed before setChecked, because setChecked fires the listener
            // and would otherwise run the previous item's action on a recycled view.
            switchView.setOnCheckedChangeListener(null);
            switchView.setChecked(settingsItem.checked);
            switchView.setOnCheckedChangeListener(settingsItem.listener);
        } else {
            switchView.setVisibility(View.GONE);
            switchView.setOnCheckedChangeListener(null);
            switchView.setFocusable(false);
        }
    }

    @Override
    public void bound(View view) {
        final var switchView = (Switch) view;
    }
}
