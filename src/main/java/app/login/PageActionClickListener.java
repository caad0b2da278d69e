/*
 * Dispatches LoginPage clicks by a fixed action code. 0 opens the forgot-password URL when it
 * passes c_2.F; otherwise it launches DelegatedActivity id 4 through the page's result launcher. 1
 * submits the login and 2 re-queues the internet check. Any other code opens the support page for
 * the event ID.
 */
package app.login;

import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import navigation.MainNavigator;
import navigation.PresentationNavigator;

public final class PageActionClickListener implements View.OnClickListener {

	public final int action;
	public final LoginPage page;

	public PageActionClickListener(LoginPage page, int action) {
		super();
		this.action = action;
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		switch (action) {
			case 0 -> {
				if (com.bumptech.glide.c_2.F(page.getAppInfo().getForgotPasswordUrl())) {
					PresentationNavigator.openUrl(page.activity, page.getAppInfo().getForgotPasswordUrl());
				}
				else {
					MainNavigator.getInstance();
					Intent intent = new Intent(page.activity, DelegatedActivity.class);
					intent.putExtra("activityDelegateExtraId", 4);
					// Launched through the page's activityLauncher, so that launcher must be
					// assigned before this click. The page then receives the activity's result.
					page.activityLauncher.launch(intent);
				}
			}
			case 1 -> page.submitLogin();
			case 2 -> page.enqueueInternetCheck();
			default ->
				// Technical support click listener
					PresentationNavigator.openUrl(page.activity,
							"https://www.events-portal.example/app/support/index.asp?EventID=" + page.getAppInfo().getEventID() + "&aid="
									+ 0);
		}
	}
}
