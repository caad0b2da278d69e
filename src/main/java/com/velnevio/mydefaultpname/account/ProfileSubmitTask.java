/*
 * Runs one of two jobs for an activity, chosen by taskType, through the onPreExecute,
 * doInBackground and onPostExecute callbacks of AsyncTaskCoroutine. Type 0 shows a progress dialog
 * on a BasicProfileActivity and posts the account's registration details as a query-string URL. It
 * then records on the shared account whether the post worked, saves the account and moves on. Any
 * other type runs a content sync for the poster shown in a PosterDisplayActivity, then looks the
 * poster up and starts the foreground audio service with its audio and captions locations. Every
 * callback casts host to the activity type its taskType expects.
 */
package com.velnevio.mydefaultpname.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.bumptech.glide.d_2;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.AsyncTaskCoroutine;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDisplayActivity;
import com.velnevio.mydefaultpname.posters.PosterExoPlayerService;
import com.j256.ormlite.dao.Dao;

import compat.ServiceStarter;
import app.database.EventDatabaseHelper;
import app.database.QueryParams;
import network.Analytics;
import app.posters.notes.ContentSyncTask;
import refresh.RefreshSettingsTask;
import sync.BaseSyncTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.SQLException;

public final class ProfileSubmitTask extends AsyncTaskCoroutine {
   /**
    * 0 selects the profile post; any other value selects the poster sync in the default branches.
    */
   public final int taskType;
   /**
    * Cast to BasicProfileActivity or to PosterDisplayActivity in each callback, depending on
    * taskType.
    */
   public final BaseActivity host;

   public ProfileSubmitTask(BaseActivity host, int taskType) {
      super();
      this.taskType = taskType;
      this.host = host;
   }

   private final void reset() {
   }

   /**
    * Percent-encodes a query value as UTF-8 form data, e.g. O'Brien Ann becomes O%27Brien+Ann.
    * null is returned as null, and StringBuilder.append then writes the text null into the URL.
    * UTF-8 is a charset every Java platform must support, so the raw-value fallback is not
    * expected to run.
    */
   private static String encodeParam(String value) {
      if(value == null) {
         return null;
      }
      try {
         return URLEncoder.encode(value, "UTF-8");
      } catch (UnsupportedEncodingException e) {
         return value;
      }
   }

   @Override
   public final Object doInBackground(Object[] params) {
      Object result = null;
      BaseActivity activity = this.host;
      Conference conference;
      switch(this.taskType) {
      case 0:
         Integer[] ids = (Integer[])params;
         BasicProfileActivity profileActivity = (BasicProfileActivity)activity;
         // When the config hides the email requirement, the URL ends after FirstName; otherwise
         // Email is appended too. Event, client and account IDs are appended without encoding;
         // only names and email go through encodeParam.
         boolean hideEmail = profileActivity.getConfigInfo2().hideUserEmailReq();
         StringBuilder urlStart;
         StringBuilder url;
         if(hideEmail) {
            url = new StringBuilder();
            urlStart = url.append(profileActivity.getAppInfo().getServerUrl()).append("/app/accounts/AccountRegister2013-01.asp?EventID=").append(EventScribeApplication.getAccountDetails().getAccountEventID()).append("&ClientID=").append(EventScribeApplication.getAccountDetails().getAccountClientID());
            String accountId = EventScribeApplication.getAccountDetails().getAccountID();
            StringBuilder withName = urlStart.append("&AccountID=").append(accountId).append("&LastName=").append(encodeParam(EventScribeApplication.getAccountDetails().getAccountLastName()));
            String firstName = EventScribeApplication.getAccountDetails().getAccountFirstName();
            url = withName.append("&FirstName=").append(encodeParam(firstName));
         } else {
            url = new StringBuilder();
            urlStart = url.append(profileActivity.getAppInfo().getServerUrl()).append("/app/accounts/AccountRegister2013-01.asp?EventID=").append(EventScribeApplication.getAccountDetails().getAccountEventID()).append("&ClientID=").append(EventScribeApplication.getAccountDetails().getAccountClientID());
            String accountId = EventScribeApplication.getAccountDetails().getAccountID();
            StringBuilder withName = urlStart.append("&AccountID=").append(accountId).append("&LastName=").append(encodeParam(EventScribeApplication.getAccountDetails().getAccountLastName()));
            String firstName = EventScribeApplication.getAccountDetails().getAccountFirstName();
            StringBuilder withEmailKey = withName.append("&FirstName=").append(encodeParam(firstName)).append("&Email=");
            String email = EventScribeApplication.getAccountDetails().getAccountEmail();
            url = withEmailKey.append(encodeParam(email));
         }

         // The value Analytics.post returns becomes result, and onPostExecute casts it to Boolean
         // to tell success from failure.
         result = Analytics.post(url.toString(), "PLACEHOLDER_SECRET");
         break;
      default:
         // The default type needs a PosterDisplayActivity with its poster loaded, because the
         // poster's harvester PID is read here.
         conference = ((PosterDisplayActivity)activity).getConference2();
         PosterDisplayActivity posterActivity = (PosterDisplayActivity)activity;
         String harvesterPid = posterActivity.poster.getPosterHarvesterPID();
         BaseSyncTask syncTask = new ContentSyncTask(24, conference);
         // posterPresentationId is static, so it is shared by every ContentSyncTask. It is set just
         // before execute.
         ContentSyncTask.posterPresentationId = harvesterPid;
         result = syncTask.execute();
      }

      return result;
   }

   @Override
   public final void onPostExecute(Object output) {
      BaseActivity activity = this.host;
      switch(this.taskType) {
      case 0:
         Boolean posted = (Boolean)output;
         BasicProfileActivity profileActivity = (BasicProfileActivity)activity;
         // Dismisses the dialog that onPreExecute stored on the same activity.
         profileActivity.progressDialog3.dismiss();
         // On success a settings refresh starts for this event; in both cases the outcome is set
         // on the shared account object first and persisted afterwards.
         if(posted.booleanValue()) {
            RefreshSettingsTask.start(3, profileActivity.getConference2().getEventId());
            Toast.makeText(profileActivity, "Information Submitted", Toast.LENGTH_LONG).show();
            AccountDetails details = EventScribeApplication.getAccountDetails();
            details.setBasicProfilePosted(true);
         } else {
            Toast.makeText(profileActivity, "There was an issue posting your contact information.  It will automatically be tried later.", Toast.LENGTH_LONG).show();
            AccountDetails details = EventScribeApplication.getAccountDetails();
            details.setBasicProfilePosted(false);
         }

         Dao dao = EventDatabaseHelper.getInstance(profileActivity.getApplicationContext()).daoOf(AccountDetails.class);
         AccountDetails account = EventScribeApplication.getAccountDetails();
         try {
            // If the update throws, the exception is dropped and the changed flag lives only in
            // memory.
            dao.update(account);
         } catch (SQLException e) {
         }
         // With the justFinish extra the activity just closes; otherwise d_2.v builds the next
         // Intent from the account and settings, and that activity starts before this one
         // finishes.
         if(profileActivity.getIntent().getBooleanExtra("justFinish", false)) {
            profileActivity.finish();
         } else {
            Intent nextIntent = d_2.v(profileActivity, EventScribeApplication.getAccountDetails(), profileActivity.getSettingsInfo2(), false);
            profileActivity.startActivity(nextIntent);
            profileActivity.finish();
         }
         break;
      default:
         Boolean loaded = (Boolean)output;
         PosterDisplayActivity posterActivity = (PosterDisplayActivity)activity;
         // Looks the poster up again by event ID and the posterId intent extra, then passes its
         // audio URI and captions file to the player service as extras.
         QueryParams query = new QueryParams();
         String eventId = EventScribeApplication.getAccountDetails().getAccountEventID();
         query.addEquals("appEventID", eventId);
         String posterId = posterActivity.getIntent().getStringExtra("posterId");
         query.addEquals("posterID", posterId);
         PosterData poster = (PosterData)posterActivity.dataStore.findFirst(query);
         Intent serviceIntent = new Intent(posterActivity, PosterExoPlayerService.class);
         String audioUri = poster.getAudioUri(posterActivity.getConfigInfo2());
         serviceIntent.putExtra("localMp3UriExtra", audioUri);
         String captionsFile = poster.getCaptionsFile();
         serviceIntent.putExtra("networkVTTUriExtra", captionsFile);
         ServiceStarter.startForegroundService(posterActivity, serviceIntent);
      }

   }

   @Override
   public final void onPreExecute() {
      BaseActivity activity = this.host;
      switch(this.taskType) {
      case 0:
         BasicProfileActivity profileActivity = (BasicProfileActivity)activity;
         // The dialog is kept on the activity so that onPostExecute can dismiss it; other task
         // types show nothing.
         ProgressDialog dialog = ProgressDialog.show(profileActivity, "", "Contacting Server...");
         profileActivity.progressDialog3 = dialog;
      case 1:
      default:
      }
   }
}
