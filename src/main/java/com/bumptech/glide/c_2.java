package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.velnevio.mydefaultpname.account.AccountRoles;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.Executor;

/**
 * The app's string, flag and colour helpers.
 */
public final class c_2 {
    private c_2() {
    }

    /** True when the text is null or empty. */
    public static boolean A(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    /** True when the value is empty or the "0" flag. */
    public static boolean C(CharSequence s) {
        return TextUtils.isEmpty(s) || "0".contentEquals(s);
    }

    /** True when the search term asks for presentations with notes. */
    public static boolean D(String term) {
        return term != null && "notes".equalsIgnoreCase(term.trim());
    }

    /** True when the search term asks for presentations with ARS and the account may use it. */
    public static boolean y(String term, AccountRoles roles) {
        return term != null && "ars".equalsIgnoreCase(term.trim()) && roles != null && roles.hasBoostAccess();
    }

    /** True when the value is the "1" flag. */
    public static boolean E(CharSequence s) {
        return s != null && "1".contentEquals(s);
    }

    /** True when the text is not null and not empty. */
    public static boolean F(CharSequence s) {
        return !TextUtils.isEmpty(s);
    }

    /** A colour string ("#rrggbb" or "r,g,b,a"), or the fallback when it is empty or bad. */
    public static int f(int fallback, String color) {
        return s(fallback, color);
    }

    /** The colour with its alpha set to the given fraction. */
    public static int a(float alpha, int color) {
        return Color.argb(Math.round(alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    /** Parses "r,g,b,a" with 0-255 channels and a 0-1 alpha. */
    public static int r(String rgba) {
        String[] p = rgba.split(",");
        int alpha = p.length > 3 ? Math.round(Float.parseFloat(p[3].trim()) * 255) : 255;
        return Color.argb(alpha, Math.round(Float.parseFloat(p[0].trim())),
                Math.round(Float.parseFloat(p[1].trim())), Math.round(Float.parseFloat(p[2].trim())));
    }

    /** A colour string ("#rrggbb" or "r,g,b,a"), or the fallback when it is empty or bad. */
    public static int s(int fallback, String color) {
        if (!F(color)) {
            return fallback;
        }
        try {
            return color.indexOf(',') >= 0 ? r(color) : Color.parseColor(color.trim());
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            return fallback;
        }
    }

    /** The image loader's task executor. */
    public static Executor l(int threadPoolSize, int threadPriority, QueueProcessingType type) {
        return DefaultConfigurationFactory.createExecutor(threadPoolSize, threadPriority, type);
    }

    /** A log tag with the library's prefix. */
    public static String t(String tag) {
        return "TRuntime." + tag;
    }

    /** Maps a font file into memory; null when it can't be opened. */
    public static MappedByteBuffer G(Context context, Uri uri) {
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r", null)) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = in.getChannel();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** Injects the activity's members. */
    public static void v(Activity activity) {
        dagger.android.AndroidInjection.inject(activity);
    }
}
