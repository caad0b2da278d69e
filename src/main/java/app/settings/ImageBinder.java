/*
 * Shows a SettingsItem's icon resource in an ImageView. The item must be a SettingsItem and the
 * view an ImageView, or the casts throw.
 */
package app.settings;

import android.view.View;
import android.widget.ImageView;

import app.recycler.ViewBinder;

public final class ImageBinder implements ViewBinder {
    @Override
    public final void bind(View view, Object item, int position) {
        final var settingsItem = (SettingsItem) item;
        final var imageView = (ImageView) view;
        imageView.setImageResource(settingsItem.iconRes);
    }

    @Override
    public void bound(View view) {
        final var imageView = (ImageView) view;
    }
}
