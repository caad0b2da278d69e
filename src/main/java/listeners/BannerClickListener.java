package listeners;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.misc.shared.WorkTracker;

import com.nostra13.universalimageloader.core.i_2;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanner;

import navigation.PresentationNavigator;

/**
 * A tap on a sticky banner: reports it (banners with a positive id) and opens the banner's link
 * when it has one.
 */
public final class BannerClickListener implements View.OnClickListener {
    public final i_2 request;
    public final StickyBanner banner;
    public final ImageView bannerView;

    public BannerClickListener(i_2 request, StickyBanner banner, ImageView bannerView) {
        this.request = request;
        this.banner = banner;
        this.bannerView = bannerView;
    }

    @Override
    public void onClick(View view) {
        if (banner.getId() > 0) {
            ((WorkTracker) request.f).trackEvent("" + banner.getId(), "ItemTapped");
        }
        String url = banner.getScanUrl();
        if (com.bumptech.glide.c_2.F(url)) {
            PresentationNavigator.openUrl((Context) request.c, url);
        }
    }
}
