package app.banners;

import android.widget.ImageView;

/**
 * Declares a single method that receives the ImageView to fill.
 */
public interface ImageLoader {
    void loadImage(ImageView imageView);
}
