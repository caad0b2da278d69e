package com.velnevio.mydefaultpname.gcm

import android.content.Intent

import app.database.EventDatabaseHelper

import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.service.BaseIntentService

import prefs.Analytics

/**
 * Registers the device for pushed messages: fetches the app's Firebase message token and keeps it for each
 * stored event under "gcmRegistrationId" and the event id (LeadEventSource reads it). GcmIntentService starts it
 * when Firebase issues a new token; without a Firebase project set up there is no token to keep.
 */
class FcmRegistrationService : BaseIntentService("FcmRegistrationService") {
    override fun onHandleIntent(intent: Intent?) {
        super.onHandleIntent(intent)
        if (FirebaseApp.getApps(this).isEmpty()) {
            return
        }
        val token = Tasks.await(FirebaseMessaging.getInstance().token)
        for (info in EventDatabaseHelper.getInstance(this).daoOf(AppInfo::class.java).queryForAll()) {
            Analytics.setValue("gcmRegistrationId", token, info.eventID)
        }
    }
}
