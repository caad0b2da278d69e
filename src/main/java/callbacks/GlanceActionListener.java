package callbacks;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity;

import display.ImageLoadListener;

/** Listens to the load of the attendee's profile photo (kind 10). */
public final class GlanceActionListener implements ImageLoadListener {
    public final Object target;
    public final int kind;

    public GlanceActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    // A photo that cannot be loaded is replaced by the default one.
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        ((AttendeeProfileActivity) target).showDefaultPhoto();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
