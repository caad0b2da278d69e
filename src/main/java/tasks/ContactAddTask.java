/*
 * Scales the photo in doInBackground, then in onPostExecute wraps the result in a
 * RoundedBitmapDrawable built with the params' context resources and sets it on the view. A null
 * source gives a null result, and the view is then left unchanged.
 */
package tasks;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

/**
 * Scales a contact photo so its longest side is params.scale pixels, off the main thread, then
 * shows it in the view with params.radius rounded corners.
 */
public class ContactAddTask extends AsyncTask<Bitmap, Void, Bitmap> {
    public final ContactAddParams params;
    public final ImageView view;

    public ContactAddTask(ContactAddParams params, ImageView view) {
        this.params = params;
        this.view = view;
    }

    @Override
    protected Bitmap doInBackground(Bitmap... bitmaps) {
        Bitmap source = bitmaps[0];
        if (source == null) {
            return null;
        }
        // One factor for both sides keeps the aspect ratio. For example, a 400×200 photo with
        // scale 100 gets factor 0.25 and becomes 100×50; a smaller source is scaled up the same
        // way.
        float factor = params.scale / Math.max(source.getWidth(), source.getHeight());
        // Math.max(1, …) keeps each side at least one pixel. For example, a 1000×2 source at scale
        // 100 gets factor 0.1, its height rounds from 0.2 to 0, and it is set to 1.
        int width = Math.max(1, Math.round(source.getWidth() * factor));
        int height = Math.max(1, Math.round(source.getHeight() * factor));
        return Bitmap.createScaledBitmap(source, width, height, true);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(params.context.getResources(), bitmap);
        drawable.setCornerRadius(params.radius);
        view.setImageDrawable(drawable);
    }
}
