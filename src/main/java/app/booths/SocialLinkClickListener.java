/*
 * Opens one of a booth's social profile URLs when its view is tapped. linkType picks which
 * profile, and the booth is read from the activity at click time rather than at construction.
 */
package app.booths;

import android.view.View;

import navigation.PresentationNavigator;
import com.velnevio.mydefaultpname.booths.BoothDisplayActivity;

public final class SocialLinkClickListener implements View.OnClickListener {

	public final int linkType;
	public final BoothDisplayActivity activity;

	public SocialLinkClickListener(BoothDisplayActivity activity, int linkType) {
		this.linkType = linkType;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Type 0 opens Facebook, 1 opens LinkedIn and 2 opens Twitter; every other value,
		// including a negative one, opens Instagram.
		switch(linkType) {
		case 0:
			PresentationNavigator.openUrl(
					activity.getApplicationContext(),
					activity.booth
					.getCompanyFacebook());
			break;
		case 1:
			PresentationNavigator.openUrl(
					activity.getApplicationContext(),
					activity.booth
					.getCompanyLinkedIn());
			break;
		case 2:
			PresentationNavigator.openUrl(
					activity.getApplicationContext(),
					activity.booth
					.getCompanyTwitter());
			break;
			default:
				PresentationNavigator.openUrl(
						activity.getApplicationContext(),
						activity.booth
								.getCompanyInstagram());
				break;
		}
	}
}
