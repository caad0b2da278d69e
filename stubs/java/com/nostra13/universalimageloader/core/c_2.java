// Stands in for UIL DisplayImageOptions and its Builder (fields g h i j m o p; a() builds).
package com.nostra13.universalimageloader.core;

import android.os.Handler;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class c_2 {
    public boolean g;
    public boolean h;
    public boolean i;
    public ImageScaleType j = ImageScaleType.IN_SAMPLE_POWER_OF_2;
    public boolean m;
    public BitmapDisplayer o;
    public Handler p;

    public c_2() {
    }

    public c_2(c_2 builder) {
        g = builder.g;
        h = builder.h;
        i = builder.i;
        j = builder.j;
        m = builder.m;
        o = builder.o;
        p = builder.p;
    }

    /**
     * Copies only these seven settings, while DisplayImageOptions also carries image stubs, delays
     * and decoding options that this stub never sets.
     */
    public c_2 a() {
        return new c_2(this);
    }

    /** The real options these settings describe. */
    public DisplayImageOptions toOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(g)
                .cacheInMemory(h)
                .cacheOnDisk(i)
                .imageScaleType(j)
                .considerExifParams(m)
                .handler(p);
        if (o != null) {
            builder.displayer(o);
        }
        return builder.build();
    }

    static DisplayImageOptions toOptions(c_2 options) {
        return options == null ? null : options.toOptions();
    }
}
