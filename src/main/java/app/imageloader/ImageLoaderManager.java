/*
 * Wraps the loader returned by e_2.K() for showing images in ImageView widgets. The constructor
 * configures that loader only while it has no configuration yet, wiring in an OkHttp downloader,
 * disk and memory caches and executors. Whether or not that step runs, it then builds the default
 * display options. The display methods either use those defaults or build options from a
 * DisplayOptions, then pass the view and URL to one of two loader calls: G, which takes a
 * ViewTarget and no listener, or F, which takes the ImageView and a listener. cancelDisplay drops
 * the view's entry from the engine, and setImageSync sets a bitmap returned directly by the
 * loader.
 */
package app.imageloader;

import engine.ImageLoadEngine;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import sorting.SortComparator;

import app.booths.ExhibitorHelper;

import cache.WrappedMemoryCache;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.e_2;
import com.nostra13.universalimageloader.core.g_2;
import com.nostra13.universalimageloader.core.h_2;

import decoding.BitmapDecoder;

import app.imageoptions.DisplayOptions;
import display.ImageLoadListener;

import diskcache.ImageDiskCache;

import handlers.ManagerCallback;

import imagesupport.ImageComponent;

import leads.LeadScannerRequest;

import logging.ImageLog;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;
import java.util.Map;

import storage.CacheDirectories;

import targets.ImageTarget;
import targets.ViewTarget;

public final class ImageLoaderManager implements imageloading.ImageDisplayer {

    /**
     * Its c field holds the configuration and its e field the ImageLoadEngine once initialization
     * has run.
     */
    public final e_2 imageLoader;

    /**
     * Used by the two-argument displayImage and by displayImageWithListener; it starts null and is
     * always replaced in the constructor.
     */
    public com.nostra13.universalimageloader.core.c_2 defaultOptions = null;

    public ExhibitorHelper cache = null;

    /**
     * Created with a reference to this manager before the loader is fetched.
     */
    public final ManagerCallback retryCallback;

    public ImageLoaderManager() {
        retryCallback = new ManagerCallback(this, 2);
        imageLoader = e_2.K();
        // Configure the shared loader only if no configuration has been set yet
        if ((h_2) imageLoader.c == null) {
            // The memory cache budget is six eighths of the app's memory class, in bytes. For
            // example, memory class 192 gives 192 / 8 = 24, then 24 * 6 = 144, and 144 MB is
            // 150994944 bytes. Integer division drops remainders, so 100 gives 12 * 6 = 72 MB.
            int memorySize = 1024 * 1024 * (((ActivityManager) EventScribeApplication.instance
                    .getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() / 8) * 6;

            Context context = EventScribeApplication.instance;
            // Every builder field used below is reset explicitly before the application context is
            // attached. The later steps depend on b and c starting null.
            g_2 builder = new g_2();
            builder.b = null;
            builder.c = null;
            builder.d = false;
            builder.e = false;
            builder.f = 3;
            builder.g = 3;
            builder.h = false;
            builder.i = g_2.q;
            builder.j = 0;
            builder.k = null;
            builder.l = null;
            builder.m = null;
            builder.n = null;
            builder.p = null;
            Context applicationContext = context.getApplicationContext();
            builder.a = applicationContext;
            // b and c were just set to null and are filled in only further down, so this warning
            // and the two like it stay silent on this path.
            if (builder.b != null || builder.c != null) {
                ImageLog.log(5, null,
                        "threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
            }
            builder.g = 5;
            // A memory class under 8 gives 0 after integer division and throws here. A very large
            // one overflows int: 4096 gives 512 * 6 MB = 3221225472, which wraps to a negative
            // value and also throws.
            if (memorySize <= 0) {
                throw new IllegalArgumentException("memoryCacheSize must be a positive number");
            }
            if (builder.k != null) {
                ImageLog.log(5, null, "memoryCache() and memoryCacheSize() calls overlap each other");
            }
            // j feeds the LruMemoryCache built below, and setting h causes that cache to be
            // wrapped afterwards.
            builder.j = memorySize;
            builder.h = true;
            if (builder.b != null || builder.c != null) {
                ImageLog.log(5, null,
                        "threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
            }
            builder.f = 20;
            // Because m is set here, the ExhibitorHelper fallback in the disk cache step is
            // skipped.
            LeadScannerRequest nameGenerator = new LeadScannerRequest(4);
            if (builder.l != null) {
                ImageLog.log(5, null, "diskCache() and diskCacheFileNameGenerator() calls overlap each other");
            }
            builder.m = nameGenerator;
            QueueProcessingType type = QueueProcessingType.LIFO;
            if (builder.b != null || builder.c != null) {
                ImageLog.log(5, null,
                        "threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
            }
            builder.i = type;
            // Setting n here means the ImageComponent fallback further down is not used.
            builder.n = new OkHttpImageDownloader(EventScribeApplication.instance, EventScribeApplication.httpClient);
            // b and c are still null at this point, so both get separate executors from c_2.l with
            // f = 20, g = 5 and LIFO order, and d and e stay false.
            if (builder.b == null) {
                builder.b = com.bumptech.glide.c_2.l(builder.f, builder.g, builder.i);
            } else {
                builder.d = true;
            }
            if (builder.c == null) {
                builder.c = com.bumptech.glide.c_2.l(builder.f, builder.g, builder.i);
            } else {
                builder.e = true;
            }
            // l is still null, so a disk cache is always built here. Its first directory comes
            // from CacheDirectories.get with true, and its reserve is a uil-images folder under
            // the directory from get with false.
            if (builder.l == null) {
                if (builder.m == null) {
                    builder.m = new ExhibitorHelper(11);
                }
                FileNameGenerator fileNamer = builder.m;
                File cacheDir = CacheDirectories.get(applicationContext, false);
                File imagesDir = new File(cacheDir, "uil-images");
                // If uil-images is missing and cannot be created, the plain cache directory
                // becomes the reserve.
                File reserveDir = imagesDir.exists() || imagesDir.mkdir() ? imagesDir : cacheDir;
                File primaryDir = CacheDirectories.get(applicationContext, true);
                builder.l = new ImageDiskCache(primaryDir, reserveDir, fileNamer);
            }
            // k is still null. j holds the positive memorySize, so the zero branch is skipped and
            // the LRU cache receives exactly that byte count.
            if (builder.k == null) {
                int cacheSize = builder.j;
                // For a zero size, the cache takes one eighth of the normal or large memory class
                // in bytes; for example, 256 MB gives 33554432.
                if (cacheSize == 0) {
                    ActivityManager activityManager = (ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE);
                    int memoryClass = activityManager.getMemoryClass();
                    // 0x100000 is the large heap flag of the application info
                    cacheSize = ((applicationContext.getApplicationInfo().flags & 0x100000) != 0
                            ? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
                }
                builder.k = new LruMemoryCache(cacheSize);
            }
            // h was set to true above, so the LRU cache is always wrapped here together with a
            // SortComparator(26).
            if (builder.h) {
                MemoryCache memoryCache = builder.k;
                SortComparator comparator = new SortComparator(26);
                builder.k = new WrappedMemoryCache(21, memoryCache, comparator);
            }
            if (builder.n == null) {
                builder.n = new ImageComponent(applicationContext);
            }
            if (builder.o == null) {
                BitmapDecoder decoder = new BitmapDecoder();
                decoder.verbose = false;
                builder.o = decoder;
            }
            // p was set to null above, so default options are always created here from a fresh
            // c_2.
            if (builder.p == null) {
                builder.p = new com.nostra13.universalimageloader.core.c_2().a();
            }
            h_2 config = new h_2(builder);
            // The null check is repeated under the loader's lock. If another thread finished
            // initializing after the first check, this config is discarded with a warning, and the
            // running engine is left in place.
            synchronized (imageLoader) {
                if ((h_2) imageLoader.c == null) {
                    ImageLog.debug("Initialize ImageLoader with configuration");
                    // The engine is stored before c, and both assignments happen inside the lock.
                    imageLoader.e = new ImageLoadEngine(config);
                    imageLoader.c = config;
                } else {
                    ImageLog.log(5, null,
                            "Try to initialize ImageLoader which had already been initialized before. To re-init ImageLoader with new configuration call ImageLoader.destroy() at first.");
                }
            }
        }

        // Default options are rebuilt on every construction, including when the loader was already
        // configured by an earlier instance.
        com.nostra13.universalimageloader.core.c_2 options_builder = new com.nostra13.universalimageloader.core.c_2();
        options_builder.i = true;
        options_builder.g = true;
        options_builder.j = ImageScaleType.NONE;
        options_builder.m = true;
        // Display callbacks run on the main thread, so workers without a Looper can build one too.
        options_builder.p = new Handler(Looper.getMainLooper());
        defaultOptions = new com.nostra13.universalimageloader.core.c_2(options_builder);

        cache = new ExhibitorHelper(5);
    }

    /**
     * Wrapping the view in a ViewTarget gives the same id the engine uses as its key, so removing
     * that id forgets the view's pending entry. This needs imageLoader.e to have been set.
     */
    public final void cancelDisplay(ImageView boothLogo) {
        ImageLoadEngine engine = (ImageLoadEngine) imageLoader.e;
        ImageTarget target = new ViewTarget(boothLogo);
        Integer id = target.getId();
        ((Map) engine.viewKeys).remove(id);
    }

    /**
     * Uses defaultOptions and passes no listener.
     */
    public final void displayImage(ImageView boothImage, String resourcePath) {
        imageLoader.G(resourcePath, new ViewTarget(boothImage), defaultOptions, null);
    }

    /**
     * Passes the raw ImageView, not a ViewTarget, together with defaultOptions and the caller's
     * listener.
     */
    public final void displayImageWithListener(ImageView boothLogo, String logo, ImageLoadListener listener) {
        imageLoader.F(logo, boothLogo, defaultOptions, listener);
    }

    /**
     * The options are rebuilt from DisplayOptions on every call.
     */
    public final void displayImageWithOptions(ImageView imageView, String url, DisplayOptions options) {
        com.nostra13.universalimageloader.core.c_2 options_builder = options.build();
        imageLoader.G(url, new ViewTarget(imageView), options_builder, null);
    }

    public final void displayImage(ImageView imageView, String url, DisplayOptions options) {
        displayImageWithOptions(imageView, url, options);
    }

    public final void displayImageWithOptionsAndListener(ImageView imageView, String url, DisplayOptions options, ImageLoadListener listener) {
        com.nostra13.universalimageloader.core.c_2 options_builder = options.build();
        imageLoader.F(url, imageView, options_builder, listener);
    }

    public final void displayImage(ImageView imageView, String url, DisplayOptions options, ImageLoadListener listener) {
        displayImageWithOptionsAndListener(imageView, url, options, listener);
    }

    /**
     * Same path as displayImageWithOptionsAndListener.
     */
    @Override
    public final void display(ImageView imageView, String url, DisplayOptions options, ImageLoadListener listener) {
        displayImageWithOptionsAndListener(imageView, url, options, listener);
    }

    public final void setImageSync(ImageView mTitleImageView, String encodedImage) {

        // The call returns the bitmap directly, so the current thread waits for it.
        mTitleImageView.setImageBitmap(imageLoader.O(encodedImage, null));
    }

}
