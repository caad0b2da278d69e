package listableitems;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.listable.ListableAdapter;

/** A listable row's star: shows the state the tap gives (bookmark on ...005, off ...004), then toggles the row's bookmark. */
public final class BookmarkClickListener implements View.OnClickListener {

	public final ListableAdapter adapter;
	public final BookmarkItem item;

	public BookmarkClickListener(ListableAdapter adapter, BookmarkItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (item.isBookmarked()) {
			adapter.imageLoader.displayImage((ImageView) v, "drawable://2131231004");
		} else {
			adapter.imageLoader.displayImage((ImageView) v, "drawable://2131231005");
		}
		item.toggleBookmark();
	}
}
