// Stands in for UIL ImageLoaderConfiguration; toConfiguration() gives the real one.
package com.nostra13.universalimageloader.core;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.concurrent.Executor;

public final class h_2 {
    public final Context a;
    public final Executor b;
    public final Executor c;
    public final boolean d;
    public final boolean e;
    public final int f;
    public final int g;
    public final QueueProcessingType h;
    public final DiskCache j;
    public final MemoryCache k;
    public final ImageDownloader n;
    public final ImageDecoder o;
    public final c_2 p;

    public h_2(g_2 builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;
        f = builder.f;
        g = builder.g;
        h = builder.i;
        j = builder.l;
        k = builder.k;
        n = builder.n;
        o = builder.o;
        p = builder.p;
    }

    public ImageLoaderConfiguration toConfiguration() {
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(a);
        if (b != null) {
            builder.taskExecutor(b);
        }
        if (c != null) {
            builder.taskExecutorForCachedImages(c);
        }
        // When only one executor is given, UIL builds the other with its default pool size,
        // priority and order, not with f, g and h; d and e are never applied.
        if (b == null && c == null) {
            builder.threadPoolSize(f).threadPriority(g).tasksProcessingOrder(h);
        }
        if (k != null) {
            builder.memoryCache(k);
        }
        if (j != null) {
            builder.diskCache(j);
        }
        if (n != null) {
            builder.imageDownloader(n);
        }
        if (o != null) {
            builder.imageDecoder(o);
        }
        if (p != null) {
            builder.defaultDisplayImageOptions(p.toOptions());
        }
        return builder.build();
    }
}
