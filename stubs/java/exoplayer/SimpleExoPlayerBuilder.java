// Stands in for an older renamed copy of ExoPlayer's SimpleExoPlayer.Builder.
package exoplayer;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;

public class SimpleExoPlayerBuilder {
    private final Context context;

    public SimpleExoPlayerBuilder(Context context) {
        this.context = context;
    }

    public SimpleExoPlayer build() {
        return new SimpleExoPlayer(new ExoPlayer.Builder(context).build());
    }
}
