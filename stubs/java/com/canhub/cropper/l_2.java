// Stands in for CropImageOptions (final): f guidelines, t fixed ratio, u/v ratio, a() validates; parcels as the real one.
package com.canhub.cropper;

import android.os.Parcel;
import android.os.Parcelable;

public final class l_2 implements Parcelable {
    /**
     * Unparceling gives a CropImageOptions, not an l_2.
     */
    public static final Parcelable.Creator<CropImageOptions> CREATOR = CropImageOptions.CREATOR;

    public CropImageView.Guidelines f = CropImageView.Guidelines.ON_TOUCH;
    public boolean t;
    public int u = 1;
    public int v = 1;

    /**
     * Checks only the ratio, unlike CropImageOptions.validate(), which checks more fields.
     */
    public void a() {
        if (u <= 0 || v <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
    }

    public CropImageOptions toOptions() {
        CropImageOptions options = new CropImageOptions();
        options.guidelines = f;
        options.fixAspectRatio = t;
        options.aspectRatioX = u;
        options.aspectRatioY = v;
        return options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        toOptions().writeToParcel(dest, flags);
    }
}
