// Stands in for Glide's FactoryPools.Factory and BitmapPool: creates pooled objects and bitmaps.
package factories;

import android.graphics.Bitmap;

public interface ObjectFactory {
    Object create();

    Bitmap createReusableBitmap(int width, int height, Bitmap.Config config);

    Bitmap createScaledBitmap(int width, int height, Bitmap.Config config);

    void recycleBitmap(Bitmap bitmap);

    void clearMemory();
}
