package d0;

import android.webkit.CookieManager;

import androidx.fragment.app.d0_2;

/** Ends the signed-in web session: drops the cookies that web logins left. */
public final class SessionCleaner {
    private SessionCleaner() {
    }

    public static void clear(d0_2 activity) {
        CookieManager cookies = CookieManager.getInstance();
        cookies.removeAllCookies(null);
        cookies.flush();
    }
}
