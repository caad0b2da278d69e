// Stands in for com.google.android.material.datepicker.DateValidatorPointForward: wraps a real validator.
package com.google.android.material.datepicker;

import android.os.Parcel;

public final class d_2 implements CalendarConstraints.DateValidator {

    final DateValidatorPointForward a;

    public d_2(long point) {
        a = DateValidatorPointForward.from(point);
    }

    @Override
    public boolean isValid(long date) {
        return a.isValid(date);
    }

    @Override
    public int describeContents() {
        return a.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        a.writeToParcel(dest, flags);
    }
}
