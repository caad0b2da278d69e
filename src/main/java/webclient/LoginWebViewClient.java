package webclient;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnevio.mydefaultpname.base.BaseActivity;

/** Keeps the login pages in the screen's WebView and shows its loading view while a page loads. */
public final class LoginWebViewClient extends WebViewClient {
    private final BaseActivity activity;

    public LoginWebViewClient(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.onSetupComplete();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.onRefreshStart();
    }
}
