// Stands in for ExoPlayer's CryptoInfo (i = the framework crypto info).
package ha;

import android.media.MediaCodec;

import com.google.android.exoplayer2.decoder.CryptoInfo;

public final class b_2 {
    public final MediaCodec.CryptoInfo i;

    public b_2(CryptoInfo info) {
        i = info.getFrameworkCryptoInfo();
    }
}
