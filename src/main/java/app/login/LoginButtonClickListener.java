/*
 * Chooses where the login button leads. With an "Event Code" login style and an event code that
 * passes c_2.F, it starts DelegatedActivity with id 5. Otherwise, if the create-account style
 * passes c_2.E, it uses id 6. If neither holds, it starts MainNavigator's start intent for the app
 * info.
 */
package app.login;

import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import navigation.MainNavigator;

public final class LoginButtonClickListener implements View.OnClickListener {

	public final LoginScreen page;

	public LoginButtonClickListener(LoginScreen page) {
		super();
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		if (page.getAppInfo().getEventLoginStyle().contains("Event Code") && com.bumptech.glide.c_2.F(page.getAppInfo().getEventCode())) {
			MainNavigator.getInstance();
			Intent intent = new Intent(page.activity, DelegatedActivity.class);
			intent.putExtra("activityDelegateExtraId", 5);
			page.activity.startActivity(intent);
		}
		else if (com.bumptech.glide.c_2.E(page.getAppInfo().getEventCreateAccStyle())) {
			MainNavigator.getInstance();
			Intent intent = new Intent(page.activity, DelegatedActivity.class);
			intent.putExtra("activityDelegateExtraId", 6);
			page.activity.startActivity(intent);
		}
		else {
			page.activity.startActivity(MainNavigator.getInstance().getStartIntent(page.activity, page.getAppInfo()));
		}
	}
}
