// Stands in for com.google.android.material.datepicker.CalendarConstraints: builds a real one.
package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Declares no CREATOR, unlike CalendarConstraints, so Android cannot rebuild a b_2 from a Parcel.
 */
public final class b_2 implements Parcelable {

    public final CalendarConstraints a;

    public b_2(o_2 start, o_2 end, CalendarConstraints.DateValidator validator, o_2 openAt) {
        CalendarConstraints.Builder builder = new CalendarConstraints.Builder()
                .setStart(start.a.timeInMillis)
                .setEnd(end.a.timeInMillis)
                .setValidator(validator);
        if (openAt != null) {
            builder.setOpenAt(openAt.a.timeInMillis);
        }
        a = builder.build();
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
