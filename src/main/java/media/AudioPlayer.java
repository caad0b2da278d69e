package media;

import android.media.MediaPlayer;

/**
 * A MediaPlayer that remembers whether it is prepared and hands the prepared callback to the
 * current listener, which may be swapped while preparation runs.
 */
public class AudioPlayer extends MediaPlayer implements MediaPlayer.OnPreparedListener {

	public boolean ready;
	public MediaPlayer.OnPreparedListener listener;

	public AudioPlayer() {
		super();
		setOnPreparedListener(this);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		ready = true;
		if (listener != null) {
			listener.onPrepared(mp);
		}
	}

	@Override
	public void reset() {
		ready = false;
		super.reset();
		setOnPreparedListener(this);
	}

	@Override
	public void stop() {
		ready = false;
		super.stop();
	}

	@Override
	public void release() {
		ready = false;
		super.release();
	}
}
