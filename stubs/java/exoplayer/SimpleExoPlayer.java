// Stands in for an older renamed copy of ExoPlayer's SimpleExoPlayer; hands on to an ExoPlayer 2.19 player.
package exoplayer;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.text.TextOutput;

public class SimpleExoPlayer {
    private final ExoPlayer player;

    SimpleExoPlayer(ExoPlayer player) {
        this.player = player;
    }

    public boolean isLoading() {
        return player.isLoading();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void stop() {
        player.stop();
    }

    /** reset also drops the media. */
    public void stop(boolean reset) {
        player.stop();
        if (reset) {
            player.clearMediaItems();
        }
    }

    public void release() {
        player.release();
    }

    public void setMediaSource(MediaSource mediaSource) {
        player.setMediaSource(mediaSource);
    }

    public void prepare() {
        player.prepare();
    }

    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        player.setPlaybackParameters(playbackParameters);
    }

    public void addTextOutput(TextOutput output) {
        player.addListener(new Player.Listener() {
            @Override
            public void onCues(CueGroup cueGroup) {
                output.onCues(cueGroup);
            }
        });
    }

    public void addListener(Player.Listener listener) {
        player.addListener(listener);
    }

    public boolean getPlayWhenReady() {
        return player.getPlayWhenReady();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public void seekTo(int windowIndex, long positionMs) {
        player.seekTo(windowIndex, positionMs);
    }

    public int getCurrentWindowIndex() {
        return player.getCurrentMediaItemIndex();
    }
}
