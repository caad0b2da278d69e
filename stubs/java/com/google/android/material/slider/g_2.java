// Stands in for com.google.android.material.slider.RangeSlider.RangeSliderState: reads a real one.
package com.google.android.material.slider;

import android.os.Parcel;
import android.os.Parcelable;

public final class g_2 {

    public final Parcelable a;

    public g_2(Parcel source) {
        a = RangeSlider.RangeSliderState.CREATOR.createFromParcel(source);
    }
}
