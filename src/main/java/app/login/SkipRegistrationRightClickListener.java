/*
 * Sends the right skip-registration button to MainNavigator's start intent for the current app
 * info. This screen's activity is not finished.
 */
package app.login;

import android.view.View;

import navigation.MainNavigator;

public final class SkipRegistrationRightClickListener implements View.OnClickListener {

	public final SkipRegistrationPage page;

	public SkipRegistrationRightClickListener(SkipRegistrationPage page) {
		super();
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.activity.startActivity(MainNavigator.getInstance().getStartIntent(page.activity, page.getAppInfo()));
	}
}
