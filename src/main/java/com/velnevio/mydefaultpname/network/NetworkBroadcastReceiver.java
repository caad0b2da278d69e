package com.velnevio.mydefaultpname.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.velnevio.mydefaultpname.service.CheckInternetWorkService;

/**
 * On each connectivity change, checks the internet again; the check posts the result on the bus.
 */
public class NetworkBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        WorkManager.getInstance(context.getApplicationContext()).enqueueUniqueWork("CheckInternet",
                ExistingWorkPolicy.REPLACE, new OneTimeWorkRequest.Builder(CheckInternetWorkService.class).build());
    }
}
