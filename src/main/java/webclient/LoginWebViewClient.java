package webclient;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeActivity;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.janus.EventListDaoHolder;
import com.velnevio.mydefaultpname.janus.JanusConfigRepository;
import com.velnevio.mydefaultpname.janus.LabelDaoHolder;
import com.velnevio.mydefaultpname.janus.UserAccount;

import ja.LmsSession;

/**
 * Keeps the LMS login pages in the screen's WebView and shows its loading view while a page loads. The login ends
 * on a page whose address carries the learner's userId: the session starts (for the Janus account's
 * externalLoginTimer minutes) and the learning tiles open in place of the login.
 */
public final class LoginWebViewClient extends WebViewClient {
    private final BaseActivity activity;

    public LoginWebViewClient(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String userId = Uri.parse(url).getQueryParameter("userId");
        if (userId == null || userId.isEmpty()) {
            return false;
        }
        UserAccount account = new JanusConfigRepository(new EventListDaoHolder(activity.getApplicationContext()),
                new LabelDaoHolder(activity.getApplicationContext())).loadJson().getUserAccount();
        String timer = account == null ? null : account.getExternalLoginTimer();
        LmsSession.start(userId, timer == null || !timer.matches("\\d+") ? 0 : Long.parseLong(timer));
        activity.startActivity(new Intent(activity, LmsHomeActivity.class));
        activity.finish();
        return true;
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
