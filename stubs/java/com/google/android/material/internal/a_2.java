// Stands in for com.google.android.material.internal.CollapsingTextHelper: wraps a real helper.
package com.google.android.material.internal;

import android.graphics.Typeface;

public final class a_2 {

    public final CollapsingTextHelper a;

    public a_2(CollapsingTextHelper helper) {
        a = helper;
    }

    /** Sets the collapsed typeface; true when it changed. */
    public boolean m(Typeface typeface) {
        if (a.getCollapsedTypeface() == typeface) {
            return false;
        }
        a.setCollapsedTypeface(typeface);
        return true;
    }

    public void j(boolean forceRecalculate) {
        a.recalculate(forceRecalculate);
    }
}
