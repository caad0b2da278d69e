/*
 * Dagger provider that builds one of two DAO holders from a Context pulled from the wrapped
 * provider. Kind 0 yields an EventListDaoHolder and any other kind a LabelDaoHolder, and every
 * get() call constructs a fresh instance.
 */
package com.velnevio.mydefaultpname.janus;

import android.content.Context;

import dagger.internal.Provider;

public final class DaoProviderFactory implements Provider {
    public final int kind;
    public final Provider contextProvider;

    public DaoProviderFactory(Provider contextProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Object daoHolder;
        Context context;
        switch(this.kind) {
            case 0:
                context = (Context)this.contextProvider.get();
                daoHolder = new EventListDaoHolder(context);
                break;
            default:
                context = (Context)this.contextProvider.get();
                daoHolder = new LabelDaoHolder(context);
        }

        return daoHolder;
    }
}
