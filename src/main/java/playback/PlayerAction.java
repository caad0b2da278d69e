package playback;

import com.google.android.exoplayer2.Player;
import com.velnevio.mydefaultpname.posters.PosterExoPlayerService;

/**
 * Runs once when the poster audio player first gets ready. action 0 only marks it prepared, 1
 * also plays from the start.
 */
public final class PlayerAction implements Player.Listener {
	public final PosterExoPlayerService service;
	public final int action;
	private boolean done;

	public PlayerAction(PosterExoPlayerService service, int action) {
		this.service = service;
		this.action = action;
	}

	@Override
	public void onPlaybackStateChanged(int playbackState) {
		if (done || playbackState != Player.STATE_READY) {
			return;
		}
		done = true;
		service.setPrepared(true);
		if (action == 1) {
			service.restartPlayback();
		}
	}
}
