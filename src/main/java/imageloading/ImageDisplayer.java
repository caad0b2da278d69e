package imageloading;

import android.widget.ImageView;

import app.imageoptions.DisplayOptions;

import display.ImageLoadListener;

/** Shows an image from a URL in a view, with options and a listener. */
public interface ImageDisplayer {
    void display(ImageView view, String url, DisplayOptions options, ImageLoadListener listener);
}
