/*
 * Handles a tap on a more-info row. Link and PDF elements pass their text to
 * PresentationNavigator.openUrl, and Action elements build a feed loader from the adapter's event
 * source and open the element with it. Every type then has its expanded flag flipped, and the
 * adapter redraws all rows.
 */
package app.recycler;

import android.view.View;

import app.background.InfoElementHolder;
import app.data.dao.TypedDaoProvider;
import app.misc.shared.PosterImageLoader;
import app.misc.shared.WorkTracker;
import navigation.PresentationNavigator;
import common.MyPostsFeedLoader;

import com.velnevio.mydefaultpname.config.MoreInfoElement;
import com.velnevio.mydefaultpname.recycler.AdapterContext;

public final class MoreInfoClickListener implements View.OnClickListener {

  public final AdapterContext adapter;
  public final InfoElementHolder holder;

  public MoreInfoClickListener(AdapterContext adapter, InfoElementHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    // holder.element is cast to MoreInfoElement here and below, so the holder must carry one.
    switch (((MoreInfoElement) holder.element).getInfoElementType()) {
      case Link, PDF -> PresentationNavigator.openUrl(
          adapter.context, ((MoreInfoElement) holder.element).getText());
      case Action -> {
        var work = new WorkTracker(
            19,
            new TypedDaoProvider(adapter.context, 14),
            adapter.eventSource.getEventId()
        );
        var loader = new MyPostsFeedLoader(
            adapter.context,
            new PosterImageLoader(adapter.eventSource),
            adapter.eventSource.getAccount(),
            work,
            adapter.eventSource.getConfig(),
            11
        );
        loader.open((MoreInfoElement) holder.element);
      }
      default -> {
      }
    }

    // The toggle runs for every type, including after a URL is opened.
    var element = (MoreInfoElement) holder.element;
    if (element.isExpanded()) {
      element.setExpanded(false);
    } else {
      element.setExpanded(true);
    }
    adapter.notifyDataSetChanged();
  }
}
