package c3;

import android.media.MediaMetadataRetriever;

/** Points a metadata retriever at an in-memory source. */
public interface SyncConcatFunction {
    void setMetadataSource(MediaMetadataRetriever retriever, Object source);
}
