package app.imageoptions;

import com.nostra13.universalimageloader.core.c_2;

/**
 * Holds the image display options a screen hands to the image loader.
 */
public class DisplayOptions {
    public c_2 options;

    /** The options to display with. */
    public c_2 build() {
        return options;
    }
}
