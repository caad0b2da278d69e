// Stands in for an older renamed copy of ExoPlayer's SimpleExoPlayer; hands on to an ExoPlayer 2.19 player.
package exoplayer;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.text.TextOutput;

import java.util.HashMap;
import java.util.Map;

public class SimpleExoPlayer {
    private final ExoPlayer player;
    private final Map<TextOutput, Player.Listener> textListeners = new HashMap<>();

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

    /**
     * Adding the same output again registers a second listener, and only the later one can be
     * removed; the real SimpleExoPlayer keeps its text outputs in a set, so repeats have no
     * effect.
     */
    public void addTextOutput(TextOutput output) {
        Player.Listener listener = new Player.Listener() {
            @Override
            public void onCues(CueGroup cueGroup) {
                output.onCues(cueGroup);
            }
        };
        textListeners.put(output, listener);
        player.addListener(listener);
    }

    public void removeTextOutput(TextOutput output) {
        Player.Listener listener = textListeners.remove(output);
        if (listener != null) {
            player.removeListener(listener);
        }
    }

    public void addListener(Player.Listener listener) {
        player.addListener(listener);
    }

    public void removeListener(Player.Listener listener) {
        player.removeListener(listener);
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
