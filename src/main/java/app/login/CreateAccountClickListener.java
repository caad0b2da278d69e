/*
 * Starts guest account creation from the skip-registration screen. It shows a connecting dialog
 * the user cannot cancel, then starts CreateAccountService in the foreground. The extras are fixed
 * literals plus the event and client IDs. SkipRegistrationPage's AccountSuccess handler later
 * finds that dialog by its "dialog" tag.
 */
package app.login;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.account.CreateAccountService;
import com.velnevio.mydefaultpname.actionbar.fragments.ProgressDialogFragment;
import com.velnevio.mydefaultpname.base.BaseActivity;
import compat.ServiceStarter;

public final class CreateAccountClickListener implements View.OnClickListener {

	public final SkipRegistrationPage page;


	public CreateAccountClickListener(SkipRegistrationPage page) {
		super();
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		// A click within 1000 ms of the last accepted one is dropped. For example, a tap at 5400
		// ms after one at 4800 ms gives 600, so it returns.
		if ((SystemClock.elapsedRealtime() - page.lastClickTime) < 1000) {
			return;
		}

		// Detaching the listener stops later taps on this view from starting a second service.
		v.setOnClickListener(null);
		page.lastClickTime = SystemClock.elapsedRealtime();

		page.connectingDialog = ProgressDialogFragment.newInstance(page.activity.getString(R.string.connecting_prompt));
		page.connectingDialog.show(((BaseActivity) page.activity).getSupportFragmentManager(), "dialog");
		page.connectingDialog.setCancelable(false);

		Intent i = new Intent(page.activity, CreateAccountService.class);

		i.putExtra("email", "111@111.com");
		i.putExtra("firstName", "111");
		i.putExtra("lastName", "111");
		i.putExtra("eventId", page.getAppInfo().getEventID());
		i.putExtra("clientId", page.getAppInfo().getClientID());

		ServiceStarter.startForegroundService(page.activity, i);
	}
}
