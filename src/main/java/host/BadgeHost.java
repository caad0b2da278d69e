package host;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.imageloader.ImageLoaderManager;

import com.bumptech.glide.c_2;
import com.velnevio.mydefaultpname.badges.Badge;
import com.velnevio.mydefaultpname.badges.BadgeLinkClickListener;
import com.velnevio.mydefaultpname.badges.BadgeRenderer;

import java.util.List;

/** Shows one icon per badge in the holder; a badge with a link opens it when tapped. */
public final class BadgeHost implements BadgeRenderer {
	/** The screen; used as the Context of the icons. */
	public Object activity;
	public List<Badge> badges;
	public ViewGroup container;
	public ImageLoaderManager imageLoader;

	@Override
	public void render() {
		container.removeAllViews();
		for (Badge badge : badges) {
			ImageView icon = new ImageView((Context) activity);
			icon.setContentDescription(badge.getBadgeName());
			icon.setAdjustViewBounds(true);
			if (c_2.F(badge.getBadgeIconUrl())) {
				imageLoader.displayImage(icon, badge.getFullBadgeIconUrl());
			}
			if (c_2.F(badge.getBadgeUrl())) {
				icon.setOnClickListener(new BadgeLinkClickListener(this, badge));
			}
			container.addView(icon);
		}
		container.setVisibility(View.VISIBLE);
	}
}
