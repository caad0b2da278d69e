/*
 * Opens the alternate login path on click. If the app info has a non-empty alternate login URL,
 * that URL is shown in WebviewActivity; otherwise DelegatedActivity starts with delegate id 2. The
 * page's activity and app info are read at click time, not at construction.
 */
package app.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import navigation.MainNavigator;

public final class AltLoginClickListener implements View.OnClickListener {

    public final LoginScreen page;

    public AltLoginClickListener(LoginScreen page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // check for page.getAppInfo().getAltLogInUrl
        if (! TextUtils.isEmpty(page.getAppInfo().getAltLogInUrl())) {
            page.activity.startActivity(WebviewActivity.createIntent(page.activity, page.getAppInfo()
                    .getAltLogInUrl(), false, true));
        } else {
            MainNavigator.getInstance();
            Intent intent = new Intent(page.activity, DelegatedActivity.class);
            intent.putExtra("activityDelegateExtraId", 2);
            page.activity.startActivity(intent);
        }
    }
}
