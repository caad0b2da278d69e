package poster;

import com.velnevio.mydefaultpname.posters.PosterShowActivity;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Updates the poster screen's audio button on the UI thread: action 0 after playback started,
 * 1 after the service stopped, 2 after playback completed.
 */
public final class PosterRunnable implements Runnable {
	public final PosterShowActivity activity;
	public final int action;

	public PosterRunnable(PosterShowActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void run() {
		if (activity.audioToggleButton == null) {
			return;
		}
		if (action == 0) {
			activity.audioLoaded = true;
			activity.audioPlaying = true;
			activity.audioToggleButton.setImageBitmap(activity.pauseBitmap);
		} else {
			if (action == 1) {
				activity.audioLoaded = false;
			}
			activity.audioPlaying = false;
			activity.audioToggleButton.setImageBitmap(activity.playBitmap);
		}
		// setImageBitmap replaces the drawable, so the tint is applied again.
		if (activity.audioToggleButton.getDrawable() != null) {
			DrawableCompat.setTint(activity.audioToggleButton.getDrawable().mutate(), activity.getNavigationColor());
		}
	}
}
