package app.recycler;

import android.view.View;
import android.widget.ImageView;

import listableitems.BookmarkItem;

import com.velnevio.mydefaultpname.recycler.AdapterContext;

public final class ToggleFavoriteListener implements View.OnClickListener {

  public final AdapterContext adapter;
  public final BookmarkItem item;

  public ToggleFavoriteListener(AdapterContext adapter, BookmarkItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View imageWidget) {
    // The icon is chosen from the favorite state read before toggleBookmark runs; the clicked view
    // must be an ImageView.
    if (item.isBookmarked()) {
      adapter.imageLoader.displayImage((ImageView) imageWidget, "drawable://2131231004");
    } else {
      adapter.imageLoader.displayImage((ImageView) imageWidget, "drawable://2131231005");
    }
    item.toggleBookmark();
  }
}
