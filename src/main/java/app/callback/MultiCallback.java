package app.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import display.ImageLoadListener;

/**
 * Image load listener; mode 9 shows the view and hides the progress view once loading ends,
 * mode 6 shows the resource id in argument when the image fails to load.
 */
public class MultiCallback extends SimpleImageLoadingListener implements ImageLoadListener {

    public final int mode;

    public View progress;

    public boolean flag;

    public Object argument;

    public MultiCallback(int mode) {
        this.mode = mode;
    }

    public MultiCallback(View progress, int mode) {
        this.mode = mode;
        this.progress = progress;
    }

    public MultiCallback(int mode, boolean flag) {
        this.mode = mode;
        this.flag = flag;
    }

    private void finish(View view) {
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        if (mode == 9 && view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        finish(view);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        finish(view);
        if (mode == 6 && argument instanceof Integer && view instanceof ImageView) {
            ((ImageView) view).setImageResource((Integer) argument);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        finish(view);
    }
}
