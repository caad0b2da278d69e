package placeholders;

import android.view.View;
import android.view.ViewGroup;

import com.velnevio.mydefaultpname.badges.BadgeRenderer;

/** The renderer for an item without badges: empties and hides the holder. */
public final class BadgePrintCallback implements BadgeRenderer {
	public final int kind;
	public ViewGroup container;

	public BadgePrintCallback(int kind) {
		this.kind = kind;
	}

	@Override
	public void render() {
		container.removeAllViews();
		container.setVisibility(View.GONE);
	}
}
