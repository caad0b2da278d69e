// Stands in for UIL's ImageLoadingListener: t started, G cancelled, H complete, I failed.
package r6;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public interface c_2 extends ImageLoadingListener {
    void t(View view, String imageUri);

    void G(View view, String imageUri);

    void H(String imageUri, View view, Bitmap bitmap);

    void I(String imageUri, View view, k2.e_2 failReason);

    @Override
    default void onLoadingStarted(String imageUri, View view) {
        t(view, imageUri);
    }

    @Override
    default void onLoadingCancelled(String imageUri, View view) {
        G(view, imageUri);
    }

    @Override
    default void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        H(imageUri, view, loadedImage);
    }

    @Override
    default void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        I(imageUri, view, new k2.e_2(failReason.getType(), failReason.getCause()));
    }
}
