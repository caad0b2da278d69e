// Stands in for UIL's ImageLoadingListener in the app's argument order (view before URI, LoadFailure).
package images;

import android.view.View;

import app.misc.shared.LoadFailure;
import com.nostra13.universalimageloader.core.assist.FailReason;

public interface ImageLoadListener extends display.ImageLoadListener {
    void onLoadingStarted(View view, String uri);

    void onLoadingFailed(String uri, View view, LoadFailure failReason);

    void onLoadingCancelled(View view, String uri);

    @Override
    default void onLoadingStarted(String uri, View view) {
        onLoadingStarted(view, uri);
    }

    /**
     * UIL calls this one; the app's overload then gets the reason wrapped in a LoadFailure.
     */
    @Override
    default void onLoadingFailed(String uri, View view, FailReason failReason) {
        onLoadingFailed(uri, view, new LoadFailure(failReason));
    }

    @Override
    default void onLoadingCancelled(String uri, View view) {
        onLoadingCancelled(view, uri);
    }
}
