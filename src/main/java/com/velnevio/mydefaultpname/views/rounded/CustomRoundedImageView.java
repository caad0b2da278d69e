/*
 * Extends the rounded image view by recomputing the image matrix each time the view's frame is
 * set, so the scale follows the current size. The modes only take effect when the matrix scale
 * type is in use.
 */
package com.velnevio.mydefaultpname.views.rounded;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A rounded image view whose fit modes 2 and 3 (matrix scale type) scale the image to the view's width or height,
 * centred on the other axis.
 */
public class CustomRoundedImageView extends RoundedImageView {
    public int fitMode;

    public CustomRoundedImageView(Context context) {
        super(context);
    }

    public CustomRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        Drawable image = getDrawable();
        // Skipped when the image has no intrinsic size, for example a colour drawable reporting
        // -1, which also avoids dividing by zero.
        if ((fitMode == 2 || fitMode == 3) && image != null && image.getIntrinsicWidth() > 0 && image.getIntrinsicHeight() > 0) {
            float scale = fitMode == 2 ? (float) (r - l) / image.getIntrinsicWidth() : (float) (b - t) / image.getIntrinsicHeight();
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            // Centres the scaled image. For example, mode 2 with a 300x200 view and a 100x100
            // image gives scale 3, a 300x300 image, and offsets 0 and -50.
            matrix.postTranslate(((r - l) - image.getIntrinsicWidth() * scale) / 2, ((b - t) - image.getIntrinsicHeight() * scale) / 2);
            setImageMatrix(matrix);
        }
        return changed;
    }
}
