/*
 * One row of the settings list. A plain row has only an icon and text; a switch row also carries a
 * checked state and the listener that handles its toggles.
 */
package app.settings;

import android.widget.CompoundButton;

public final class SettingsItem {
    public final String key;
    public final String text;
    public final int iconRes;

    public final boolean switchable;
    /**
     * Mutable so that SettingsClickListener can flip it. SwitchBinder applies it on each bind.
     */
    public boolean checked;
    public final CompoundButton.OnCheckedChangeListener listener;

    public SettingsItem(
            final int iconRes,
            final String key,
            final String text) {
        switchable = false;
        checked = false;
        listener = null;

        this.key = key;
        this.text = text;
        this.iconRes = iconRes;
    }

    public SettingsItem(
            final String key,
            final String text,
            final int iconRes,
            final boolean checked,
            final SettingsClickListener listener) {
        this.key = key;
        this.text = text;
        this.iconRes = iconRes;

        switchable = true;
        this.checked = checked;
        this.listener = listener;
    }
}
