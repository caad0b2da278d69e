// Stands in for UIL's BitmapDisplayer under the app's name (two-argument display).
package app.display;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public interface ImageDisplayer extends BitmapDisplayer {
    void display(Bitmap bitmap, ImageAware target);

    @Override
    default void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        display(bitmap, imageAware);
    }
}
