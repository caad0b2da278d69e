package app.callback;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import app.ui.secondarymenu.SecondaryMenuListener;
import display.ImageLoadListener;
import navigation.PresentationNavigator;

/**
 * Image load listener; mode 9 shows the view and hides the progress view once loading ends,
 * mode 6 shows the resource id in argument when the image fails to load; mode 20 is a poster screen's
 * secondary-menu listener (argument is the screen), where the map buttons ("56", "60") open the exhibitor map.
 */
public class MultiCallback extends SimpleImageLoadingListener implements ImageLoadListener, SecondaryMenuListener {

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

    public MultiCallback(Object argument, int mode) {
        this.mode = mode;
        this.argument = argument;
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

    @Override
    public void onActionSelected(String action) {
        if (mode == 20 && ("56".equals(action) || "60".equals(action))) {
            PresentationNavigator.openExhibitorMap((Context) argument);
        }
    }
}
