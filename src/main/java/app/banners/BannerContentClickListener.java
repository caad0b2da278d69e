/*
 * Opens a banner's content link on click: ContentRouter picks a handler for the link, and that
 * handler receives the view's context, the same link and the conference looked up by the holder's
 * conference id.
 */
package app.banners;

import android.view.View;

import com.velnevio.mydefaultpname.banners.Banner;
import com.velnevio.mydefaultpname.conference.Conference;

import routing.ContentRouter;
import app.holders.BannerHolder;

/**
 * Banner content click listener
 */
public final class BannerContentClickListener implements View.OnClickListener {

    public final BannerHolder holder;

    public BannerContentClickListener(BannerHolder holder) {
        this.holder = holder;
    }


    @Override
	public void onClick(View v) {
        // The content link is read twice, once to choose the handler and once as its input.
        // holder.banner and holder.conferenceId are cast on every click, so by then they must hold
        // a Banner and a String.
        ContentRouter.route(((Banner) holder.banner).getContentLink()).handleScan(
                v.getContext(),
                ((Banner) holder.banner).getContentLink(),
                Conference.getConference((String) holder.conferenceId)
        );
	}
}
