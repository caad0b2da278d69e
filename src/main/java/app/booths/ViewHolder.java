package app.booths;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The child views of one BoothListAdapter row, kept as the row's tag. */
public final class ViewHolder {
	public TextView title;
	public ImageView icon;
	public ImageView bookmarked;
	public ImageView visited;
	public ImageView logo1;
	public ImageView logo2;
	public ImageView logo3;
	public ImageView logo4;
	public RelativeLayout badgeHolder;
}
