/*
 * Callback interface with four hooks, one per stage of an image load, each given the image URI and
 * the target view.
 */
package r6;

import android.graphics.Bitmap;
import android.view.View;

/** Hears the stages of one image load. */
public interface CacheListener {
    void onLoadStarted(View view, String imageUri);

    void onLoadComplete(String imageUri, View view, Bitmap bitmap);

    void onLoadFailedClearFile(String imageUri, View view, k2.e_2 failReason);

    void onLoadCancelled(View view, String imageUri);
}
