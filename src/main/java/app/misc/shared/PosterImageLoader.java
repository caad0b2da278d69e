package app.misc.shared;

import app.pool.SynchronizedPool;

import factories.ObjectFactory;
import params.LeadScannerRequest;

/** A pool of reusable objects: acquire takes a pooled one or has the factory create one. */
public class PosterImageLoader {
    private final SynchronizedPool pool;
    private final Object factory;

    public PosterImageLoader(SynchronizedPool pool, Object factory, LeadScannerRequest resetter, int maxSize, boolean flag) {
        this.pool = pool;
        this.factory = factory;
    }

    /** A feed like's context, sync store and account (FeedLikeClickListener); null for a pool. */
    public Object context;
    public Object syncStore;
    public Object accountDetails;

    public PosterImageLoader(Object context, Object syncStore, Object accountDetails) {
        this(null, null, null, 0, false);
        this.context = context;
        this.syncStore = syncStore;
        this.accountDetails = accountDetails;
    }

    /** A scanned app user's share (kind 6), queued through the sync store for the given account. */
    public Object user;

    public PosterImageLoader(Object syncStore, int kind, Object user, Object accountDetails) {
        this(null, syncStore, accountDetails);
        this.user = user;
    }

    /** Queues the user's bookmark as an "AppUserData" sync item (event, account, key, user, date, flag joined with "@@@"). */
    public void execute() {
        com.velnevio.mydefaultpname.account.AccountDetails account = (com.velnevio.mydefaultpname.account.AccountDetails) accountDetails;
        com.velnevio.mydefaultpname.appusers.AppUser appUser = (com.velnevio.mydefaultpname.appusers.AppUser) user;
        com.velnevio.mydefaultpname.sync.SyncData syncData = new com.velnevio.mydefaultpname.sync.SyncData();
        syncData.setDataId(appUser.getAccountID());
        syncData.setDataType("AppUserData");
        syncData.setPostData(account.getAccountEventID() + "@@@" + account.getAccountID() + "@@@" + account.getAccountKey()
                + "@@@" + appUser.getAccountID() + "@@@" + (System.currentTimeMillis() / 1000L) + "@@@" + appUser.getBookmarked());
        ((app.sync.PosterImageUrlFactory) syncStore).save(syncData);
    }

    /** The event whose screens a tile wall opens (MyPostsFeedLoader). */
    public Object conference;

    public PosterImageLoader(Object conference) {
        this(null, null, null, 0, false);
        this.conference = conference;
    }

    public Object acquire() {
        Object result = pool.acquire();
        return result != null ? result : ((ObjectFactory) factory).create();
    }

    public boolean release(Object instance) {
        return pool.release(instance);
    }
}
