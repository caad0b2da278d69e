package imaging;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap size and image tint helpers.
 */
public final class BitmapScaler {
    private BitmapScaler() {
    }

    /** Tints the image in the given colour. */
    public static void tint(ImageView view, int color) {
        view.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /** Tints the image in a colour string; an empty string leaves it as it is. */
    public static void tint(ImageView view, String color) {
        if (color != null && color.length() > 0) {
            tint(view, Color.parseColor(color));
        }
    }

    public static void applyTint(ImageView view, int color) {
        tint(view, color);
    }

    public static void tintImage(ImageView view, int color) {
        tint(view, color);
    }

    public static void setTint(ImageView view, int color) {
        tint(view, color);
    }

    /** Shows a placeholder image while the real one loads. */
    public static void setPlaceholder(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    /**
     * JPEG bytes of the bitmap with its longer side at most maxSide, at the best quality that
     * keeps them within maxBytes.
     */
    public static byte[] compress(Bitmap bitmap, int maxBytes, int maxSide) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap scaled = bitmap;
        if (longer > maxSide) {
            float ratio = (float) maxSide / longer;
            scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio),
                    Math.round(bitmap.getHeight() * ratio), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        do {
            out.reset();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > maxBytes && quality > 0);
        return out.toByteArray();
    }

    public static byte[] compressToLimit(Bitmap bitmap, int maxBytes, int maxSide) {
        return compress(bitmap, maxBytes, maxSide);
    }
}
