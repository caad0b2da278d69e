/*
 * Does the same as BannerLinkClickListener: it tracks an ItemTapped event for banners with a
 * positive id and then opens the banner's web link.
 */
package app.banners;

import android.view.View;

import com.velnevio.mydefaultpname.banners.Banner;

import app.holders.BannerHolder;
import app.misc.shared.WorkTracker;
import navigation.PresentationNavigator;

public final class BannerWebClickListener implements View.OnClickListener {
	public final BannerHolder holder;


	public BannerWebClickListener(BannerHolder holder) {
        this.holder = holder;
    }

	@Override
	public void onClick(View v) {
		Banner banner = (Banner) holder.banner;
		// The id is sent to trackEvent as a decimal string, so id 42 becomes "42".
		if (banner.getId() > 0) {
            ((WorkTracker) holder.tracker).trackEvent(banner.getId() + "", "ItemTapped");
        }
        PresentationNavigator.openUrl(v.getContext(), banner.getWebLink());
	}
}
