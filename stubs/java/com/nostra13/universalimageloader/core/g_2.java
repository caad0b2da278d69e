// Stands in for UIL ImageLoaderConfiguration.Builder (fields set directly by the caller).
package com.nostra13.universalimageloader.core;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.concurrent.Executor;

/**
 * Unlike the library's Builder, it has no setters or build(), and its fields h, j and m never
 * reach h_2.
 */
public class g_2 {
    public static final QueueProcessingType q = ImageLoaderConfiguration.Builder.DEFAULT_TASK_PROCESSING_TYPE;

    public Context a;
    public Executor b;
    public Executor c;
    public boolean d;
    public boolean e;
    public int f = ImageLoaderConfiguration.Builder.DEFAULT_THREAD_POOL_SIZE;
    public int g = ImageLoaderConfiguration.Builder.DEFAULT_THREAD_PRIORITY;
    public boolean h;
    public QueueProcessingType i = q;
    public int j;
    public MemoryCache k;
    public DiskCache l;
    public FileNameGenerator m;
    public ImageDownloader n;
    public ImageDecoder o;
    public c_2 p;
}
