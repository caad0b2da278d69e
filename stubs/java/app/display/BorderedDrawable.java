// Stands in for UIL's RoundedBitmapDisplayer.RoundedDrawable under the app's name (no margin).
package app.display;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class BorderedDrawable extends RoundedBitmapDisplayer.RoundedDrawable {
    public BorderedDrawable(Bitmap bitmap, int cornerRadius) {
        super(bitmap, cornerRadius, 0);
    }
}
