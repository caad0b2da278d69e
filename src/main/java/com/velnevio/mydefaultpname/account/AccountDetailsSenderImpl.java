package com.velnevio.mydefaultpname.account;

import app.data.dao.TypedDaoProvider;
import app.sync.PosterImageUrlFactory;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncParam;

/**
 * Queues the account's sharing choice for upload: one "AccountDetails" SyncData row of the event,
 * its fields as SyncParam rows. The file provider holds the uploads' files; a share change has none.
 */
public final class AccountDetailsSenderImpl {
    public final PosterImageUrlFactory syncQueue;
    public final TypedDaoProvider paramProvider;
    public final TypedDaoProvider fileProvider;

    public AccountDetailsSenderImpl(PosterImageUrlFactory syncQueue, TypedDaoProvider paramProvider,
            TypedDaoProvider fileProvider) {
        this.syncQueue = syncQueue;
        this.paramProvider = paramProvider;
        this.fileProvider = fileProvider;
    }

    public void send(AccountDetails details, Object callback) {
        SyncData data = new SyncData();
        data.setDataType("AccountDetails");
        data.setDataId(details.getAccountID());
        data.setPostData("");
        syncQueue.save(data);
        paramProvider.create(new SyncParam(data, "AccountID", details.getAccountID()));
        paramProvider.create(new SyncParam(data, "AccountKey", details.getAccountKey()));
        paramProvider.create(new SyncParam(data, "AccountShareFlag", details.getAccountShareFlag()));
    }
}
