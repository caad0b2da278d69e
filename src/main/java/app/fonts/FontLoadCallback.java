package app.fonts;

import android.graphics.Typeface;

/** Told when a requested font has been loaded. */
public interface FontLoadCallback {
    void onFontRetrieved(Typeface typeface);
}
