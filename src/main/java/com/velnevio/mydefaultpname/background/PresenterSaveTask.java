package com.velnevio.mydefaultpname.background;

import android.content.Context;

import app.data.dao.TypedDaoProvider;

import com.velnevio.mydefaultpname.config.ConfigInfo;

/**
 * What the jobs of one BackgroundServiceWorkManager run share: the context, the provider of the
 * BackgroundLog DAO and the event's config.
 */
public final class PresenterSaveTask {
    public Context appContext;
    public TypedDaoProvider dataManager;
    public ConfigInfo info;
}
