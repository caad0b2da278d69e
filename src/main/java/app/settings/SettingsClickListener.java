/*
 * One listener per settings row, chosen by the action code. A switch change is routed through
 * onClick, so a click and a check change act the same. Each action flips the row's checked state
 * and the setting it stands for. Every call, unknown codes included, ends by saving the settings
 * and the account details.
 */
package app.settings;

import android.view.View;
import android.widget.CompoundButton;

import app.data.dao.TypedDaoProvider;
import app.database.EventDatabaseHelper;
import app.sync.PosterImageUrlFactory;
import navigation.PresentationNavigator;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetailsSenderImpl;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.settings.SettingsActivity;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public final class SettingsClickListener implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public final SettingsActivity activity;
    /**
     * Codes 2 to 6 pick the row handled in onClick. Any other value only runs the save at the end.
     */
    public final int action;

    public SettingsClickListener(final SettingsActivity activity, final int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        onClick(buttonView);
    }

    @Override
    public void onClick(final View v) {
        switch (this.action) {
            case 2 -> {//share profile
                SettingsActivity activity = this.activity;

                // XOR with true flips the row state, so a later rebind by SwitchBinder shows the
                // new value.
                activity.shareInfoRow.checked ^= true;
                Dao dao = EventDatabaseHelper.getInstance(activity.getApplicationContext()).daoOf(AppUser.class);

                String accountID = EventScribeApplication.getAccountDetails().getAccountID();
                AppUser appUser = null;
                try {
                    // If the query fails or finds no row, appUser stays null and only the account
                    // flag below changes.
                    appUser = (AppUser) dao.queryForId(accountID);
                } catch (SQLException e) {
                }

                // When c_2.E accepts the current account share flag, the flag and the user row
                // become "0"; otherwise both become "1".
                if (com.bumptech.glide.c_2.E(EventScribeApplication.getAccountDetails().getAccountShareFlag())) {
                    if (appUser != null) {
                        appUser.setShareStatus("0");
                        //update the user row
                        try {
                            dao.update(appUser);
                        } catch (SQLException e) {
                        }
                    }
                    EventScribeApplication.getAccountDetails().setAccountShareFlag("0");

                } else {
                    if (appUser != null) {
                        appUser.setShareStatus("1");
                        //update the user row
                        try {
                            dao.update(appUser);
                        } catch (SQLException e) {
                        }
                    }

                    EventScribeApplication.getAccountDetails().setAccountShareFlag("1");
                }

                //mark the profile as not posted yet
                EventScribeApplication.getAccountDetails().setShareProfilePosted(false);

                // After the flag changes, the account details are sent through TypedDaoProvider
                // instances built with 27 and 26, and retrieval then starts for the activity's
                // current event.
                PosterImageUrlFactory posterImageUrlFactory =
                        new PosterImageUrlFactory(activity.getApplicationContext(), activity.getConference2());

                TypedDaoProvider appUserProvider = new TypedDaoProvider(
                        activity.getApplicationContext(), 27);
                TypedDaoProvider appUserBookmarkProvider =
                        new TypedDaoProvider(
                                activity.getApplicationContext(), 26);
                AccountDetailsSenderImpl uploaderSender = new AccountDetailsSenderImpl(
                        posterImageUrlFactory, appUserProvider, appUserBookmarkProvider);
                uploaderSender.send(EventScribeApplication.getAccountDetails(), null);
                PresentationNavigator.startRetrieval(
                        activity.getApplicationContext(),
                        activity.getConference2().getEventId());
            }

            case 3 -> {//save audio file
                SettingsActivity activity = this.activity;

                activity.saveAudioRow.checked ^= true;
                EventScribeApplication.getAccountDetails().setSaveAudioFiles(!EventScribeApplication.getAccountDetails().isSaveAudioFiles());
            }

            case 4 -> {//auto play
                SettingsActivity activity = this.activity;

                activity.autoPlayRow.checked ^= true;

                //set the value
                EventScribeApplication.getAccountDetails().setAutoPlayAudio(!EventScribeApplication.getAccountDetails().isAutoPlayAudio());
            }

            case 5 -> {//high quality slides
                SettingsActivity activity = this.activity;
                activity.downloadHdSlidesRow.checked ^= true;
                activity.getSettingsInfo2().setRetinaSlidesWhenAvailable(!activity.getSettingsInfo2().isRetinaSlidesWhenAvailable());
                // Besides flipping the value, the matching option-set flag is set to true every
                // time, whichever way the value turned.
                activity.getSettingsInfo2().setRetinaSlidesOptionSet(true);
            }

            case 6 -> {//download only via wifi
                SettingsActivity activity = this.activity;
                activity.useCellLargeFilesRow.checked ^= true;
                activity.getSettingsInfo2().setWifiOnly(!activity.getSettingsInfo2().isWifiOnly());
                activity.getSettingsInfo2().setWifiDownloadSet(true);
            }

            default -> {}
        }

        // Runs after every action: the settings object is saved and published as the
        // application-wide settingsInfo, and the account details are saved through
        // primaryListener.
        SettingsActivity activity = this.activity;
        activity.settingsSaver.save(activity.getSettingsInfo2());
        EventScribeApplication.settingsInfo = activity.getSettingsInfo2();
        activity.primaryListener.save(EventScribeApplication.getAccountDetails());
    }

}
