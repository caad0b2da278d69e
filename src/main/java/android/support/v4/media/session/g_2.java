package android.support.v4.media.session;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.Window;

import com.bumptech.glide.c_2;

/**
 * The app's connection and system-bar helpers.
 */
public final class g_2 {
    private g_2() {
    }

    /** True when the device is connected through Wi-Fi. */
    public static boolean F(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /** The name of a download type in log lines. */
    public static String p(int type) {
        return "download type " + type;
    }

    /** Colours the status bar with the navigation colours: background fill, dark icons on light text colour. */
    public static void A(Activity activity, String foreground, String background) {
        A(activity, c_2.s(Color.WHITE, foreground), c_2.s(Color.BLACK, background));
    }

    /** The same with colours already parsed. */
    public static void A(Activity activity, int fg, int background) {
        Window window = activity.getWindow();
        window.setStatusBarColor(background);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        boolean darkText = Color.luminance(fg) < 0.5f;
        decor.setSystemUiVisibility(darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
