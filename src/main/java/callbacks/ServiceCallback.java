/*
 * Listens to the poster player. The first time the playback state reaches READY, it marks the
 * service prepared, starts playback and posts an AudioStateEvent.
 */
package callbacks;

import com.google.android.exoplayer2.Player;
import com.velnevio.mydefaultpname.posters.PosterExoPlayerService;

import events.AudioStateEvent;

import org.greenrobot.eventbus.EventBus;

/** Resumes the poster audio once the player first gets ready, and reports the playing state. */
public final class ServiceCallback implements Player.Listener {
	public final PosterExoPlayerService service;
	public final int action;
	private boolean done;

	public ServiceCallback(PosterExoPlayerService service, int action) {
		this.service = service;
		this.action = action;
	}

	@Override
	public void onPlaybackStateChanged(int playbackState) {
		// Because of done, later returns to READY, such as after buffering, do not set
		// play-when-ready again.
		if (done || playbackState != Player.STATE_READY) {
			return;
		}
		done = true;
		service.setPrepared(true);
		service.getPlayer().setPlayWhenReady(true);
		EventBus.getDefault().post(new AudioStateEvent());
	}
}
