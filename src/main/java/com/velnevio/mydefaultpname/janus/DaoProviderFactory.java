package com.velnevio.mydefaultpname.janus;

import android.content.Context;

import rg.b_2;

/**
 * Builds a DAO holder on each get(). Kind 0 gives the event-list holder and every other kind gives
 * the label holder.
 */
public final class DaoProviderFactory implements b_2 {
    public final int kind;
    public final b_2 contextProvider;

    public DaoProviderFactory(b_2 contextProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Object daoHolder;
        Context context;
        switch(this.kind) {
            case 0:
                // The context is fetched from the provider on every call, so each holder is bound
                // to whatever context the provider returns now.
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
