/*
 * On click, records an ItemTapped event for the banner through the holder's tracker, then opens
 * the banner's web link with the view's context.
 */
package app.banners;

import android.view.View;

import com.velnevio.mydefaultpname.banners.Banner;

import app.holders.BannerHolder;
import app.misc.shared.WorkTracker;
import navigation.PresentationNavigator;

/**
 * Banner web link click listener
 */
public final class BannerLinkClickListener implements View.OnClickListener {

    public final BannerHolder holder;

    public BannerLinkClickListener(BannerHolder holder) {
        this.holder = holder;
    }

	@Override
	public void onClick(View v) {
		Banner banner = (Banner) holder.banner;
		// Only ids above zero are tracked. A banner with id 0 or a negative id still opens its
		// link.
		if (banner.getId() > 0) {
		    ((WorkTracker) holder.tracker).trackEvent(banner.getId() + "", "ItemTapped");
        }
        // The link opens whether or not an event was tracked.
        PresentationNavigator.openUrl(v.getContext(), banner.getWebLink());
	}
}
