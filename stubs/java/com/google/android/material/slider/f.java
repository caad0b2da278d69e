// Stands in for the slider's saved state (from, to, values, step size, focus) that app.parcel.ParcelFactory fills.
package com.google.android.material.slider;

import android.os.Parcel;
import android.view.View;

import java.util.List;

public final class f extends View.BaseSavedState {
    public float b;
    public float c;
    public List e;
    public float f;
    public boolean h;

    public f(Parcel source) {
        super(source);
    }
}
