package targets;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

import display.ImageLoadListener;

/**
 * Listens to a banner image load for the view laid out beside it: once the banner has its size the
 * view is laid out again; a banner that fails to load is hidden.
 */
public final class ViewAwareTarget implements ImageLoadListener {
    public final View view;

    public ViewAwareTarget(View view) {
        this.view = view;
    }

    @Override
    public void onLoadingStarted(String imageUri, View bannerView) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View bannerView, FailReason failReason) {
        if (bannerView != null) {
            bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View bannerView, Bitmap loadedImage) {
        if (bannerView != null) {
            bannerView.setVisibility(View.VISIBLE);
        }
        view.requestLayout();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View bannerView) {
    }
}
