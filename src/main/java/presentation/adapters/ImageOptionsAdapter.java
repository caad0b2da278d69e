/*
 * Holds one shared DisplayOptions instance for thumbnail loading, whose options are built once,
 * when the class loads, from a configured c_2 object.
 */
package presentation.adapters;

import com.nostra13.universalimageloader.core.c_2;

import app.imageoptions.DisplayOptions;

public final class ImageOptionsAdapter extends BaseThumbnailAdapter {

    public static final DisplayOptions defaultOptions = new DisplayOptions();

    static {
        c_2 options = new c_2();
        options.i = true;
        options.h = true;
        options.g = true;
        defaultOptions.options = options.a();
    }
}
