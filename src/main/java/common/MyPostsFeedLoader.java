package common;

import actions.ActionDispatcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import app.misc.shared.PosterImageLoader;
import app.misc.shared.WorkTracker;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.grabbag.GrabBagActivity;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenActivity;

import homewidgets.WidgetClickListenerFactory;

import navigation.PresentationNavigator;

/**
 * Opens the screen of a tapped home tile: its sponsor screen, its pop-up, its web link, its grab bag, the event it
 * loads, or the screen its action names (actions.ActionDispatcher). Every tap is reported.
 */
public final class MyPostsFeedLoader implements WidgetClickListenerFactory {
    public final Activity activity;
    public final PosterImageLoader conferenceHelper;
    public final AccountDetails account;
    public final WorkTracker tracker;
    public final ConfigInfo config;
    public final int kind;

    public MyPostsFeedLoader(Activity activity, PosterImageLoader conferenceHelper, AccountDetails account,
            WorkTracker tracker, ConfigInfo config, int kind) {
        this.activity = activity;
        this.conferenceHelper = conferenceHelper;
        this.account = account;
        this.tracker = tracker;
        this.config = config;
        this.kind = kind;
    }

    @Override
    public View.OnClickListener createClickListener(HomeScreenWidget widget) {
        return v -> open(widget);
    }

    public void open(HomeScreenWidget widget) {
        if (tracker != null) {
            tracker.trackEvent("" + widget.getId(), "ItemTapped");
        }
        if (widget.getScreen() != null) {
            // The tile's full-screen sponsor images come first; their screen then opens the tile without them.
            activity.startActivity(new Intent(activity, SponsorScreenActivity.class)
                    .putExtra("homeScreenWidgetId", widget.getId()));
        } else if (com.bumptech.glide.c_2.F(widget.getPopUpBody())) {
            new AlertDialog.Builder(activity).setTitle(widget.getPopUpTitle()).setMessage(widget.getPopUpBody())
                    .setPositiveButton(android.R.string.ok, null).show();
        } else if (com.bumptech.glide.c_2.F(widget.getWebLink())) {
            if (widget.getExternalLink()) {
                PresentationNavigator.openUrl(activity, widget.getWebLink());
            } else {
                PresentationNavigator.openInternal(activity, widget.getWebLink());
            }
        } else if ("grabBag".equals(widget.getType()) || widget.getAction() == 58) {
            // The grab bag's grid is stored under the widget id as text (HomeScreenLoadTask).
            activity.startActivity(new Intent(activity, GrabBagActivity.class)
                    .putExtra("grabBagWidgetIdExtra", "" + widget.getId()));
        } else if (widget.getAction() == 44) {
            PresentationNavigator.launchEvent(activity, widget.getEventIdToLoad());
        } else {
            new ActionDispatcher().dispatch(activity, widget.getAction());
        }
    }
}
