/*
 * Hosts one URL in a WebView built in code, with JavaScript and DOM storage on. createIntent packs
 * the URL, title flag and new-session flag into extras that initViews reads. Cookies are enabled
 * for all web views and cleared first when a new session is asked for. Each page start shows a
 * cancelable spinner and locks the orientation; a page finish, a main-frame error or a cancel
 * restores the orientation saved when the spinner appeared. Back moves through the page history
 * before leaving the activity.
 */
package com.velnevio.mydefaultpname;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * Shows one url in a full-screen web view, with a spinner while pages load.
 */
public class WebviewActivity extends BaseActivity {
    /**
     * Extra keys that createIntent writes and initViews reads, so the two must change together.
     */
    public static final String URL_EXTRA = "webviewUrl";
    public static final String SHOW_TITLE_EXTRA = "showTitleExtra";
    public static final String NEW_SESSION_EXTRA = "newSessionExtra";

    public WebView webView;
    public ProgressDialog spinnerDialog;
    /**
     * The requested orientation from before the spinner locked it. It is written only when the
     * spinner goes from hidden to shown, so repeated page starts do not overwrite it with the
     * locked value.
     */
    public int originalOrientation;

    /**
     * showTitle keeps the action bar; newSession drops stored cookies before the first load.
     */
    public static Intent createIntent(Context context, String url, boolean showTitle, boolean newSession) {
        return new Intent(context, WebviewActivity.class)
                .putExtra(URL_EXTRA, url)
                .putExtra(SHOW_TITLE_EXTRA, showTitle)
                .putExtra(NEW_SESSION_EXTRA, newSession);
    }

    /** Lets web views keep session cookies between pages. */
    public static void prepareWebViews() {
        CookieManager.getInstance().setAcceptCookie(true);
    }

    /** Search screens attach their menu here. */
    public void initSearch() {
    }

    @Override
    public void initViews() {
        prepareWebViews();
        Intent intent = getIntent();
        if (intent.getBooleanExtra(NEW_SESSION_EXTRA, false)) {
            // removeAllCookies runs asynchronously, and the null callback means nothing waits for
            // it before the load begins.
            CookieManager.getInstance().removeAllCookies(null);
        }
        // The title extra defaults to true, so only an explicit false hides the action bar; a
        // missing action bar is left alone.
        if (!intent.getBooleanExtra(SHOW_TITLE_EXTRA, true) && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Fires for each page and redirect; showSpinner ignores calls while the dialog is
                // already up.
                showSpinner();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Checked because the spinner may already be gone, for example after the user
                // cancelled it.
                if (spinnerDialog != null && spinnerDialog.isShowing()) {
                    spinnerDialog.dismiss();
                }
                // Restores the orientation even when the spinner was cancelled earlier, which
                // repeats the cancel listener's work harmlessly.
                setRequestedOrientation(originalOrientation);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors on subresources such as images are ignored; only a failed page load ends
                // the wait and shows the alert.
                if (request.isForMainFrame()) {
                    // The dialog and orientation changes are posted to the UI thread.
                    runOnUiThread(() -> {
                        if (spinnerDialog != null && spinnerDialog.isShowing()) {
                            spinnerDialog.dismiss();
                        }
                        setRequestedOrientation(originalOrientation);
                        showAlertDialog(getString(R.string.error), getString(R.string.error_connecting_to_server));
                    });
                }
            }
        });
        setContentView(webView);
        // Runs after the web view is set as content and before the first load.
        initSearch();
        String url = intent.getStringExtra(URL_EXTRA);
        // With no URL extra the view stays blank rather than failing.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /** The orientation is held while the spinner shows, so a rotation does not reload the page. */
    public final void showSpinner() {
        // The dialog is created once and reused for every page load.
        if (spinnerDialog == null) {
            spinnerDialog = new ProgressDialog(this);
            spinnerDialog.setMessage(getString(R.string.please_wait));
            spinnerDialog.setCancelable(true);
            // Cancelling restores the orientation at once; the page keeps loading.
            spinnerDialog.setOnCancelListener(dialog -> setRequestedOrientation(originalOrientation));
        }
        if (!spinnerDialog.isShowing()) {
            // For example, a screen requested as portrait saves that value, is locked to its
            // current orientation during loading, and gets portrait back when loading ends.
            originalOrientation = getRequestedOrientation();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            spinnerDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // webView is null until initViews runs, so back falls through to the default behaviour
        // before then.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
