// Stands in for com.google.android.material.datepicker.Month: wraps a real month.
package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Has no CREATOR, unlike Month, so a Parcel cannot rebuild it.
 */
public final class o_2 implements Parcelable {

    final Month a;

    private o_2(Month month) {
        a = month;
    }

    public static o_2 b(int year, int month) {
        return new o_2(Month.create(year, month));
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
