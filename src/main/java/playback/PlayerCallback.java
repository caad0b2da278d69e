package playback;

import android.media.MediaPlayer;

import com.velnevio.mydefaultpname.posters.PosterPlayerService;

import events.AudioStateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs when the poster audio is prepared. action 0 only marks it prepared, 1 plays from the
 * start, 2 resumes and reports the playing state.
 */
public final class PlayerCallback implements MediaPlayer.OnPreparedListener {
	public final PosterPlayerService service;
	public final int action;

	public PlayerCallback(PosterPlayerService service, int action) {
		this.service = service;
		this.action = action;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		service.setPrepared(true);
		if (action == 1) {
			service.restartPlayback();
		} else if (action == 2) {
			mp.start();
			EventBus.getDefault().post(new AudioStateEvent());
		}
	}
}
