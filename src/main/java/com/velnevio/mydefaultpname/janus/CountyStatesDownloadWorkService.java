/*
 * A WorkManager job that rebuilds the Country table from a bundled asset. It returns success or
 * failure from the load task's boolean result.
 */
package com.velnevio.mydefaultpname.janus;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.data.dao.TypedDaoProvider;

/**
 * Reloads the Country table (TypedDaoProvider 28) from the CountryAndStates.json asset.
 */
public class CountyStatesDownloadWorkService extends Worker {

    public CountyStatesDownloadWorkService(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        TypedDaoProvider countries = new TypedDaoProvider(getApplicationContext(), 28);
        // A false result maps to Result.failure(), which WorkManager does not retry.
        return new JanusLoadTask(countries, 0).execute() ? Result.success() : Result.failure();
    }
}
