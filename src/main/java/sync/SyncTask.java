package sync;

import com.velnevio.mydefaultpname.sync.SyncData;

/** Sends one queued SyncData row to the event server; true once the server accepted it. */
public interface SyncTask {
    boolean sync(SyncData data, String clientServer);
}
