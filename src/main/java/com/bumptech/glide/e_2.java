package com.bumptech.glide;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.webkit.WebView;
import android.widget.ImageView;

/**
 * The app's display helpers: sizes, alerts, HTML views and file names.
 */
public final class e_2 {
    private e_2() {
    }

    /** Density-independent pixels to pixels. */
    public static int e(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics()));
    }

    /** A plain alert with an OK button. */
    public static void w(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** The file name at the end of a path or URL. */
    public static String i(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Shows HTML in a web view at the given font size. */
    public static void n(WebView view, String html, int fontSize) {
        view.getSettings().setDefaultFontSize(fontSize);
        view.getSettings().setDefaultFixedFontSize(fontSize);
        view.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "UTF-8", null);
    }

    /** Body font size for login and account pages. */
    public static int l() {
        return isLarge() ? 20 : 16;
    }

    /** Body font size for content pages. */
    public static int m() {
        return isLarge() ? 18 : 14;
    }

    private static boolean isLarge() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** The file path behind a content URI, or null. */
    public static String j(Context context, Uri uri) {
        String[] column = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, column, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column[0]));
            }
        }
        return null;
    }

    /** The scale type of an image fit mode; 2 and 3 are placed by the view's own matrix. */
    public static ImageView.ScaleType k(int fitMode) {
        switch (fitMode) {
            case 1:
                return ImageView.ScaleType.CENTER_CROP;
            case 2:
            case 3:
                return ImageView.ScaleType.MATRIX;
            default:
                return ImageView.ScaleType.FIT_CENTER;
        }
    }
}
