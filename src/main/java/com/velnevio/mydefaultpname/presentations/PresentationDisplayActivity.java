/*
 * Shows the detail screen for one presentation and the actions a user can take on it. onCreate
 * loads the presentation named by the "presentationID" intent extra and fills the bound views:
 * custom fields, thumbnail, track, coloured labels, badges, session line, title, notes, abstract,
 * date and time, room, credits, sponsors, and one row per presenter with an optional handout
 * button. onResume refreshes the slide count and audio note, reloads the presentation's data row,
 * may start PDF downloads, builds the secondary and tertiary menus, and starts the player service
 * when there is audio. The fields presentation, scheduleData and shareable are shared between
 * these steps, so their order matters: onCreate sets presentation and shareable, and
 * downloadSchedulePdf sets scheduleData before the menus read it. onDestroy disposes the
 * versioned-slide subscription and posts a close event when the activity is finishing.
 */
package com.velnevio.mydefaultpname.presentations;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountRoles;
import com.velnevio.mydefaultpname.badges.Badges;
import com.velnevio.mydefaultpname.badges.BadgeRenderer;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.feed.TearSheetFeedActivity;
import com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterRepository;
import com.velnevio.mydefaultpname.presenters.PresenterResult;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.schedules.SchedulePdf;
import com.velnevio.mydefaultpname.service.ManualSyncService;
import com.velnevio.mydefaultpname.sessions.Session;
import com.velnevio.mydefaultpname.sponsors.SponsorData;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import placeholders.BadgePrintCallback;
import host.BadgeHost;
import banner.BannerHolder;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import busevents.ActivityClosedEvent;
import app.callback.MultiCallback;
import app.ui.PresenterClickListener;
import compat.ServiceStarter;
import app.data.dao.TypedDaoProvider;
import app.database.DataLoader;
import app.database.QueryParams;
import dates.DateParser;
import files.SharedFileUtils;
import helpers.CropResultReader;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListMenuOption;
import cache.MemoryCacheManager;
import app.imageoptions.DisplayOptions;
import labels.LabelSet;
import logging.ErrorLogger;
import secondarymenu.SecondaryMenuBuilder;
import app.ui.menu.SecondaryMenuHelper;
import events.MessageEvent;
import navigation.PresentationNavigator;
import permissions.PermissionUtil;
import app.photo.PhotoHelper;
import app.text.AnnotationRenderer;
import app.background.PosterSpeakerRepository;
import sizing.SideIndexSizer;
import strings.StringUtils;
import androidx.core.text.HtmlCompat;
import threading.WorkerThreadPool;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import j$.util.Objects;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Displays metadata about a presentation and lets the user take actions with that presentation.
 */
public class PresentationDisplayActivity extends BaseActivity {

    /**
     * Static, so every instance of this screen reads the same value; onCreate checks it for each
     * presenter row before showing a handout button. It is unboxed in that check, so a null here
     * would throw.
     */
    public static Boolean showHandouts = Boolean.TRUE;

    /**
     * Butter Knife fills these view fields when the layout is bound, which onCreate does through
     * setContentViewAndBind before it touches any of them.
     */
    @BindView(R.id.img_slides)
    ImageView thumbnail;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.session_tv)
    TextView session;
    @BindView(R.id.about_presentation)
    WebView about_presentation;
    @BindView(R.id.presenter_holder_ll)
    LinearLayout presenterHolder;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.cmeCredit)
    TextView cmeCredit;
    @BindView(R.id.blue_label_tv)
    TextView blueLabelTv;
    @BindView(R.id.red_label_tv)
    TextView redLabelTv;
    @BindView(R.id.yellow_label_tv)
    TextView yellowLabelTv;
    @BindView(R.id.track_banner_tv)
    TextView track;
    @BindView(R.id.slide_count)
    TextView slideCountDisplay;
    @BindView(R.id.boostPresentationNotes)
    TextView boostPresentationNotes;
    @BindView(R.id.sponsored_by)
    TextView sponsoredByLabel;
    @BindView(R.id.has_audio_text)
    TextView hasAudioText;

    @BindView(R.id.sponsors)
    LinearLayout sponsorsView;
    @BindView(R.id.sponsor_holder)
    RelativeLayout sponsorHolder;
    @BindView(R.id.badge_holder_gl)
    GridLayout badgeHolder;
    @BindView(R.id.customPresFieldsWebView)
    WebView customPresFieldsWebView;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    /**
     * The null initialisers are overwritten by binding; the menu setup methods use these four
     * views as the secondary and tertiary bars.
     */
    @BindView(R.id.secondary_menu)
    RelativeLayout secondaryMenuLayout = null;
    @BindView(R.id.secondary_menu_icons)
    LinearLayout secondaryMenuIconLayout = null;
    @BindView(R.id.tertiary_menu)
    RelativeLayout tertiaryMenuLayout = null;
    @BindView(R.id.tertiary_menu_icons)
    LinearLayout tertiaryMenuIconLayout = null;

    @BindView(R.id.tertiary_menu_background_iv)
    ImageView tertiaryMenuBackground;
    @BindView(R.id.secondary_menu_background_iv)
    ImageView secondaryMenuBackground;

    /**
     * Built in onCreate from the config's label string; label 18 prefixes the session line and
     * label 6 prefixes the room.
     */
    public LabelSet labels = null;
    /**
     * Stays null until downloadSchedulePdf runs, and becomes null again when no schedule row
     * matches; setUpSecondaryMenu checks for null before reading it.
     */
    public ScheduleData scheduleData = null;
    public PresentationDao presentationStore = null;
    /**
     * Loaded once in onCreate and dereferenced throughout without null checks, so the intent must
     * name a stored presentation.
     */
    public Presentation presentation = null;
    /**
     * Filled in onCreate from PresenterRepository; onResume counts its entries for the slide-count
     * text on one branch.
     */
    public ArrayList<PresenterData> presenters = new ArrayList<>();
    public EventJson eventJson = null;
    public TypedDaoProvider sponsorStore = null;
    /**
     * Set once in the constructor and reused for the thumbnail and every sponsor logo.
     */
    public final DisplayOptions imageOptions;
    /**
     * Created at the end of onCreate, after the presenter list is known; the menus and the share
     * option hand it on.
     */
    public PresentationShareable shareable = null;
    public AccountRoles boostAccess = null;
    /**
     * Holds the versioned-slide load started in onCreate so that onDestroy can dispose it.
     */
    public Disposable slideSubscription;

    /**
     * Sets four flags on a Universal Image Loader options builder, then wraps a new options object
     * built from that builder in DisplayOptions.
     */
    public PresentationDisplayActivity() {
        com.nostra13.universalimageloader.core.c_2 optionsBuilder = new com.nostra13.universalimageloader.core.c_2();
        optionsBuilder.i = true;
        optionsBuilder.h = true;
        optionsBuilder.g = true;
        optionsBuilder.m = true;
        DisplayOptions options = new DisplayOptions();
        options.options = new com.nostra13.universalimageloader.core.c_2(optionsBuilder);
        imageOptions = options;
    }

    @Override
    public final void initViews() {
        // The banner loads only when the config enables the abstract banner; its "Presentations"
        // key selects which banner set is fetched.
        menuHelper = new LeadListMenuOption(14, getConference2());

        if (getConfigInfo2().showPresAbstractBanner()) {
            bannerLoader = new BannerHolder(getAppInfo(), apiClient, analyticsTracker, getVelriVikHelper()).load("Presentations");
        }
    }

    /**
     * Downloads the schedule PDF for this presentation if it exists, is not yet downloaded,
     * and the user has permission to download it.
     */
    public final void downloadSchedulePdf() {
        // Looks up the schedule row whose schedulePresentationID matches this presentation within
        // the current event, and keeps the first match in the shared field even when it is null.
        DataLoader store = new TypedDaoProvider(getApplicationContext(), 17);
        QueryParams dbParams = new QueryParams();
        dbParams.addEquals("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
        dbParams.addEquals("schedulePresentationID", presentation.getId());

        scheduleData = (ScheduleData) store.findFirst(dbParams);
        if (scheduleData != null) {
            // Everything below runs only when c_2.F accepts the row's PDF URL.
            if (c_2.F(scheduleData.getPdfUrl())) {

                SchedulePdf pdf = new SchedulePdf(scheduleData.getPdfToken(),
                        scheduleData.getPdfUrl());
                boolean fileExists = true;

                // Under the wifi-only setting the method returns early unless g_2.F passes for the
                // application context; without that setting this check is skipped.
                if (getSettingsInfo2().isWifiOnly()) {
                    if (!android.support.v4.media.session.g_2.F(getApplicationContext())) {
                        return;
                    }
                }

                // The target is the public Downloads folder, under the file name that SchedulePdf
                // gives for this token and URL.
                String filename = pdf.getFilename();
                File path = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

                File file = new File(path, filename);
                if (!file.exists()) {
                    fileExists = false;
                }

                if (!fileExists) {
                    // Storage permissions are only checked here, never requested, so without them
                    // nothing is downloaded. The task runs on the worker pool off the main thread,
                    // with mode 1; onCreate passes 0 for the presentation's own PDF.
                    if (PermissionUtil.hasPermissions(EventScribeApplication.instance, PermissionUtil.storagePermissions)) {
                        WorkerThreadPool.EXECUTOR
                                .execute(new LeadListViewModel(this, file, 1));
                    }
                }
            }
        }
    }

    /**
     * Sets up the secondary menu bar of presentation buttons.
     */
    public final void setUpSecondaryMenu() {
        String buttonQueryString = "";
        // onResume calls this method only when c_2.F accepts this string, so it is a
        // comma-separated list of button codes.
        buttonQueryString = presentation.getButtons();

        // Slot 4 is always overwritten and slot 0 sometimes is, so the list needs at least five
        // entries; fewer makes the assignments below throw ArrayIndexOutOfBoundsException. For
        // example, "1,2,3,4,5" keeps its first four codes and gets a new fifth one.
        String[] presentationButtons = buttonQueryString.split(",");
        PresenterSaveTask task = new PresenterSaveTask(this);

        // Slot 4 becomes "52" when the non-new slide count is zero; otherwise it becomes "68" or
        // "67" depending on whether c_2.E accepts the schedule row's pamsu value.
        // SecondaryMenuBuilder receives these codes as they are.
        if (presentation.getSlidesCount(false) == 0) {
            presentationButtons[4] = "52";
        } else {
            if (scheduleData != null && c_2.E(scheduleData.getPamsu())) {
                presentationButtons[4] = "68";
            } else {
                presentationButtons[4] = "67";
            }
        }

        // Slot 0 changes only when a schedule row exists and its updated slide count parses to a
        // positive integer. A value of "0" leaves the configured code, and a non-numeric value
        // makes parseInt throw, which onResume catches.
        if (scheduleData != null) {
            if (c_2.F(scheduleData.getPresentationSlideCountUpdated())) {
                if (Integer.parseInt(scheduleData.getPresentationSlideCountUpdated()) > 0) {
                    QueryParams dbParams = new QueryParams();
                    dbParams.addEquals("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
                    dbParams.addEquals("notesPresentationID", presentation.getId());
                    // Excluding empty text means only notes with content count toward the choice
                    // below.
                    dbParams.addNotEquals("notesText", "");

                    TypedDaoProvider notesStore = new TypedDaoProvider(getApplicationContext(), 12);
                    List dataNotes = notesStore.query(dbParams);

                    if (dataNotes.size() == 0) {
                        // No notes gives "3". With notes, the choice between "64" and "63" depends
                        // on whether c_2.E accepts the schedule row's MP3 segments value.
                        presentationButtons[0] = "3";
                    } else {
                        if (c_2.E(scheduleData.getPresentationAudioMP3Segments())) {
                            presentationButtons[0] = "64";
                        } else {
                            presentationButtons[0] = "63";
                        }
                    }
                }
            }
        }

        // The secondary bar gets the PresenterSaveTask as its listener; the tertiary bar below
        // sets none.
        SecondaryMenuHelper sec_helper = new SecondaryMenuHelper(this);
        sec_helper.listener = task;
        sec_helper.presentation = presentation;
        sec_helper.conference = getConference2();
        sec_helper.account = EventScribeApplication.getAccountDetails();
        sec_helper.shareable = shareable;
        sec_helper.scheduleData = scheduleData;
        sec_helper.clickHandler = getVelriVikHelper();

        SecondaryMenuBuilder smb = new SecondaryMenuBuilder();
        smb.activity = this;
        smb.analyticsTracker = analyticsTracker;
        smb.conference = getConference2();
        smb.menuJson = getConference2().getConfig().getPresentationJson();
        smb.backgroundView = secondaryMenuBackground;
        smb.menuLayout = secondaryMenuLayout;
        smb.iconLayout = secondaryMenuIconLayout;
        smb.helper = sec_helper;
        // Arrays.asList is backed by the array, so the builder sees the codes as they were
        // rewritten above.
        smb.buttons = Arrays.asList(presentationButtons);

        smb.build().show();
    }

    /**
     * Checks user has access for tertiary menu, and if so, sets it up.
     */
    public final void setUpTertiaryMenu() {
        String buttonQueryString = "";
        ConfigInfo info = getConfigInfo2();

        // The account role must appear as an exact entry in the boost presentation roles for the
        // tertiary bar to show.
        String body = EventScribeApplication.getAccountDetails()
                .getRole();

        boolean access = false;

        //Check the event roles
        if (getConfigInfo2().getEventJson().getBoostSettings().getBoostPresentationRoles().contains(body)) {
            access = true;
        }

        // Without access the string stays empty, so the else branch below collapses the tertiary
        // layout instead of building it.
        if (access) {
            // If the user has the permissions, allow them to get information on
            // the presentation from the menus
            buttonQueryString = info.getMeetingPlannerPresentationSecondaryMenuJson();
        }

        if (c_2.F(buttonQueryString)) {
            SecondaryMenuHelper sec_helper = new SecondaryMenuHelper(this);
            sec_helper.presentation = presentation;
            sec_helper.conference = getConference2();
            sec_helper.account = EventScribeApplication.getAccountDetails();
            sec_helper.shareable = shareable;
            sec_helper.scheduleData = scheduleData;
            sec_helper.clickHandler = getVelriVikHelper();

            SecondaryMenuBuilder smb = new SecondaryMenuBuilder();
            smb.activity = this;
            smb.analyticsTracker = analyticsTracker;
            smb.conference = getConference2();
            // Unlike the secondary bar, this one is driven by the meeting-planner menu JSON alone,
            // with no button list and the tertiary flag set.
            smb.menuJson = buttonQueryString;
            smb.backgroundView = tertiaryMenuBackground;
            smb.menuLayout = tertiaryMenuLayout;
            smb.iconLayout = tertiaryMenuIconLayout;
            smb.helper = sec_helper;
            smb.tertiary = true;

            smb.build().show();
        } else {
            // Sizing the layout to zero keeps it from taking space when there is nothing to show.
            SideIndexSizer.setZeroSize(tertiaryMenuLayout);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stores are created before the layout is bound, and the layout must be bound before
        // any view field is used below.
        presentationStore = new PresentationDao(getApplicationContext(), getConference2());
        sponsorStore = new TypedDaoProvider(getApplicationContext(), 19);
        labels = new LabelSet(getConfigInfo2().getLabels());

        setContentViewAndBind(R.layout.presentation_display);

        eventJson = getConfigInfo2().getEventJson();

        hasAudioText.setVisibility(View.GONE);

        // The presentation is used straight away, so a missing or unknown ID fails here.
        presentation = presentationStore.getPresentation(getIntent()
                .getStringExtra("presentationID"));

        // Combines the account role with the event's boost settings; later checks use it for the
        // notes and VIP colouring.
        boostAccess = new AccountRoles(EventScribeApplication.getAccountDetails().getRole(),
                getConfigInfo2().getEventJson().getBoostSettings());

        // if a pdf exists for the presentation, has access, and is not downloaded then download it
        if (presentation.hasPdf() && presentation.hasPdfAccess()) {
            // This is the same wifi rule as downloadSchedulePdf, written positively: proceed when
            // wifi-only is off or g_2.F passes.
            if (!getSettingsInfo2().isWifiOnly() || android.support.v4.media.session.g_2.F(getApplicationContext())) {
                //make sure PDF has not been downloaded
                File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                // The local name comes from the PDF URL, so a file left from an earlier visit
                // stops the download from running again.
                File file = new File(path, SharedFileUtils.fileNameFor(presentation.getPDFUrl()));
                if (!file.exists() && PermissionUtil.hasPermissions(EventScribeApplication.instance, PermissionUtil.storagePermissions)) {
                    WorkerThreadPool.EXECUTOR.execute(new LeadListViewModel(this, file, 0));
                }
            }
        }

        getApplicationContext();
        // Records one view of this presentation under the data type "PresentationViewsData".
        ReportingData reportingData = new ReportingData();
        reportingData.setAppEventID(presentation.getAppEventId());
        reportingData.setDataId(presentation.getId());
        reportingData.setDataType("PresentationViewsData");
        PresentationNavigator.report(reportingData);

        boolean hideCustomPresFields = true;
        // Field names and values are both split on "@@@" and paired by index. For example, fields
        // "Level@@@Format" and values "Advanced@@@" split to two names and one value, because
        // split drops trailing empty strings, so only "Level: Advanced" is written.
        if (c_2.F(getConfigInfo2().getCustomPresFields()) && c_2.F(presentation.getCustomPresValues())) {
            String[] customPresFields = getConfigInfo2().getCustomPresFields().split("@@@");
            String[] customPresValues = presentation.getCustomPresValues().split("@@@");

            if (customPresFields.length > 0) {
                // When there are more values than field names, the whole block is skipped and the
                // view is hidden below.
                if (customPresFields.length >= customPresValues.length) {
                    StringBuilder customFieldsBuilder = new StringBuilder();
                    String breakLine = "";
                    for (int i = 0; i < customPresFields.length; i++) {
                        // Just to be safe, checks if length is sufficient and the value is greater than ""
                        if (i < customPresValues.length && c_2.F(customPresValues[i])) {
                            customFieldsBuilder.append(breakLine).append(customPresFields[i]).append(": ").append(customPresValues[i]);
                            // Setting the separator only after the first entry puts "<br/>"
                            // between entries but never before the first one.
                            breakLine = "<br/>";
                            hideCustomPresFields = false;
                        }
                    }

                    if (customFieldsBuilder.length() > 0) {
                        int fontSize;
                        // The large flag is checked first, so a device marked both large and xl
                        // gets 18.
                        if (getResources().getBoolean(R.bool.islarge)) {
                            fontSize = 18;
                        } else if (getResources().getBoolean(R.bool.isxl)) {
                            fontSize = 20;
                        } else {
                            fontSize = 15;
                        }

                        e_2.n(customPresFieldsWebView, customFieldsBuilder.toString().trim(), fontSize);
                    }
                }
            }
        }

        // This also hides the view when every value was dropped, or when the field-count check
        // above skipped the block.
        if (hideCustomPresFields) {
            customPresFieldsWebView.setVisibility(View.GONE);
        }

        RelativeLayout.LayoutParams presenterParams = (RelativeLayout.LayoutParams) presenterHolder.getLayoutParams();
        RelativeLayout.LayoutParams abstractParams = (RelativeLayout.LayoutParams) about_presentation.getLayoutParams();

        int spacer = (int) getResources().getDimension(R.dimen.spacer);

        // Mode 1 puts the abstract under the badges and the presenters under the abstract; any
        // other value reverses this. The spacer margin goes to whichever view comes second.
        switch (getConfigInfo2().getEventJson().getPresentationSettings().getAbstractDisplayMode()) {
            case 1:
                presenterParams.topMargin = spacer;
                abstractParams.addRule(RelativeLayout.BELOW, R.id.badge_holder_gl);
                presenterParams.addRule(RelativeLayout.BELOW, R.id.about_presentation);

                break;
            default:
                abstractParams.topMargin = spacer;
                presenterParams.addRule(RelativeLayout.BELOW, R.id.badge_holder_gl);
                abstractParams.addRule(RelativeLayout.BELOW, R.id.presenter_holder_ll);
        }

        boolean hasSlides = presentation.getPresentationData().hasSlides(getConference2());
        String url = presentation.getThumbnailURL();

        //Check if presentation has slides to display, else hide thumbnail
        if (hasSlides && URLUtil.isValidUrl(url)) {
            analyticsTracker.displayImageWithOptions(thumbnail, url, imageOptions);
            thumbnail.setOnClickListener(v -> PresentationNavigator.openSlides(this, presentation));
        } else {
            thumbnail.setVisibility(View.GONE);
        }

        if (c_2.F(presentation.getTrack())) {
            track.setText(presentation.getTrack());
            if (presentation.hasTrackBackgroundColor()) {
                // Color.parseColor throws IllegalArgumentException on an unknown colour string;
                // catching it keeps the layout's default colours for the track.
                try {
                    track.setBackground(new ColorDrawable(Color.parseColor(presentation.getTrackBackgroundColor())));
                } catch (IllegalArgumentException ignored) {
                }
            }
            if (presentation.hasTrackForegroundColor()) {
                try {
                    track.setTextColor(Color.parseColor(presentation.getTrackForegroundColor()));
                } catch (IllegalArgumentException ignored) {
                }
            }
        } else {
            track.setVisibility(View.GONE);
        }

        EventJson.GeneralSettings gs = eventJson.getGeneralSettings();
        PresentationData data = presentation.getPresentationData();

        // Blue label
        if (c_2.F(data.getBlueText())) {
            blueLabelTv.setVisibility(View.VISIBLE);
            AnnotationRenderer.styleLabel(this, blueLabelTv, data.getBlueText(), gs.getBlueMessageColorFG(), gs.getBlueMessageColorBG());
        } else {
            blueLabelTv.setVisibility(View.GONE);
        }

        // Yellow label
        if (c_2.F(data.getYellowText())) {
            yellowLabelTv.setVisibility(View.VISIBLE);
            AnnotationRenderer.styleLabel(this, yellowLabelTv, data.getYellowText(), gs.getYellowMessageColorFG(), gs.getYellowMessageColorBG());
        } else {
            yellowLabelTv.setVisibility(View.GONE);
        }

        // Red label
        if (c_2.F(data.getRedText())) {
            redLabelTv.setVisibility(View.VISIBLE);
            AnnotationRenderer.styleLabel(this, redLabelTv, data.getRedText(), gs.getRedMessageColorFG(), gs.getRedMessageColorBG());
        } else {
            redLabelTv.setVisibility(View.GONE);
        }

        BadgeRenderer badgeRenderer;

        // Badges are parsed from the presentation's JSON and sorted before display, so each badge
        // type must be Comparable. An empty or null list, or JSON that c_2.F rejects, uses
        // BadgePrintCallback with the same container instead; either way render() is called once.
        Gson gson = new Gson();
        String jsonString = presentation.getBadgeJson();
        if (c_2.F(jsonString)) {
            Badges badges = gson.fromJson(jsonString, Badges.class);
            List sorted = badges.getBadges();
            if (sorted != null && sorted.size() > 0) {
                Collections.sort(sorted);
                BadgeHost badgeHost = new BadgeHost();
                badgeHost.activity = this;
                badgeHost.badges = sorted;
                badgeHost.container = badgeHolder;
                badgeHost.imageLoader = analyticsTracker;
                badgeRenderer = badgeHost;
            } else {
                BadgePrintCallback nothingBadgeRenderer = new BadgePrintCallback(17);
                nothingBadgeRenderer.container = badgeHolder;
                badgeRenderer = nothingBadgeRenderer;
            }
        } else {
            BadgePrintCallback nothingBadgeRenderer = new BadgePrintCallback(17);
            nothingBadgeRenderer.container = badgeHolder;
            badgeRenderer = nothingBadgeRenderer;
        }
        badgeRenderer.render();

        // The session line needs label 18, a session name other than the sentinel
        // "NoNoNoDataDataData", and a title that differs from the session name ignoring case. If
        // the session row is not found, the view is left as the layout set it.
        boolean shouldShowLabel = c_2.F(labels.getLabel(18)) && !"NoNoNoDataDataData".equals(presentation.getSessionName());
        if (shouldShowLabel && !presentation.getTitle().equalsIgnoreCase(presentation.getSessionName())) {
            PosterSpeakerRepository s = new PosterSpeakerRepository(getApplicationContext(), getConference2(), 1);
            Session sessionObj = s.getSession(presentation.getSessionId());
            String displayText;

            if (sessionObj != null) {
                String sessionNumberFormat = getConfigInfo2().getSessionNumberFormat();

                // True only when the format contains both placeholders. For example, format
                // "NUMBER - TITLE", number "12" and session name "Opening" give "12 - Opening";
                // number "0", or a format without both placeholders, falls back to the plain
                // session name.
                boolean numberLast = c_2.F(sessionNumberFormat) && sessionNumberFormat.contains("NUMBER") && sessionNumberFormat.contains("TITLE");
                String sessionName = sessionObj.getNumber();
                String sessionOrderName = presentation.getSessionName();

                if (c_2.F(sessionNumberFormat) && c_2.F(sessionName) && !"0".equals(sessionName) && numberLast) {
                    sessionName = sessionNumberFormat.replace("NUMBER", sessionName)
                            .replace("TITLE", sessionOrderName);
                } else {
                    sessionName = presentation.getSessionName();
                }
                displayText = labels.getLabel(18) + ": " + sessionName;

                Spanned parsedContent;
                // HtmlCompat is used from Android N on, and the older single-argument
                // Html.fromHtml below that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    parsedContent = HtmlCompat.fromHtml(displayText, 0);
                } else {
                    parsedContent = Html.fromHtml(displayText);
                }

                d_2.I(session, presentation.getSessionName(), parsedContent);
            }

        } else {
            session.setVisibility(View.GONE);
        }

        //Format presentation title
        PresentationFormatter presentationFormatter = new PresentationFormatter(getConfigInfo2().getPresNumberFormat(),
                getConfigInfo2().hasPresentationNumbers());

        title.setText(Html.fromHtml(presentationFormatter.format(presentation.getNumber(),
                presentation.getTitle())));

        //Show the presentation notes if the user has permission and they exist
        if (boostAccess.hasBoostAccess() && c_2.F(presentation.getNotes())) {
            boostPresentationNotes.setVisibility(View.VISIBLE);
            boostPresentationNotes.setText(presentation.getNotes());
        } else {
            boostPresentationNotes.setVisibility(View.GONE);
        }

        if (boostAccess.hasBoostAccess()) {
            presentation.getPresentationData().getHasArs();
        }

        //Check for embargo date
        Date embargoDate = DateParser.parse(
                eventJson.getPresentationSettings().getPresentationEmbargoDate());

        if (c_2.F(presentation.getAbstract()) && (embargoDate == null || (new Date()).after(embargoDate))) {
            // The abstract uses 12, or 24 on large or xl screens; this differs from the
            // custom-field sizes above.
            int fontSize = 12;
            if (getResources().getBoolean(R.bool.islarge) || getResources().getBoolean(R.bool.isxl)) {
                fontSize = 24;
            }

            String abstractText = presentation.getAbstract();
            // Only this exact run of five "<br>&nbsp;" pairs is removed. Shorter runs stay in the
            // text.
            abstractText = abstractText.replace("<br>&nbsp;<br>&nbsp;<br>&nbsp;<br>&nbsp;<br>&nbsp;", "");
            e_2.n(about_presentation, abstractText, fontSize);
        } else {
            about_presentation.setVisibility(View.GONE);
        }

        // When date and time display is turned off, both views are sized to zero. Otherwise
        // timeDisplay() chooses between the time length and a "start - end" range built from the
        // start and end times.
        if ((eventJson != null) && (eventJson.getPresentationSettings() != null) && !eventJson.getPresentationSettings().isShowDateTime()) {
            SideIndexSizer.setZeroSize(time);
            SideIndexSizer.setZeroSize(date);
        } else {
            if (presentation.timeDisplay()) {
                date.setText(presentation.getDisplayDate());
                time.setText(presentation.getTimeLength());
            } else {
                date.setText(presentation.getDisplayDate());
                time.setText(presentation.getStartTime() + " - "
                        + presentation.getEndTime());
            }
        }

        if (c_2.F(presentation.getRoom())) {
            location.setVisibility(View.VISIBLE);

            // The text is built as label 6, then ": ", then the room.
            String loc = StringUtils.concat(labels.getLabel(6), ": ", presentation.getRoom());
            location.setText(loc);
        } else {
            location.setVisibility(View.GONE);
        }

        PresentationSettings settings = getConfigInfo2().getEventJson()
                .getPresentationSettings();

        // Credits need hours that c_2.F accepts and ShowCreditsOnProfile equal to exactly "1". The
        // colour string here is parsed without a catch, so an invalid value throws
        // IllegalArgumentException.
        if (c_2.F(presentation.presentationData.getCeHours()) && settings.getShowCreditsOnProfile().equals("1")) {
            cmeCredit.setVisibility(View.VISIBLE);
            cmeCredit.setTextColor(Color.parseColor(settings.getCeCreditColor()));

            String hours = presentation.presentationData.getCeHours();
            String text = getResources().getString(R.string.CME_Text);
            // The credit text is the CME_Text resource formatted with the starting text, the hours
            // and the ending text, then trimmed.
            text = String.format(text, settings.getCeStartingText(), hours, settings.getCeEndingText()).trim();
            cmeCredit.setText(text);

        } else {
            cmeCredit.setVisibility(View.GONE);
        }


        // Sponsors are matched on the harvester ID through spPID, not on the presentation's own
        // ID.
        String pid = presentation.getHarvesterId();
        QueryParams dbParams = new QueryParams();
        dbParams.addEquals("appEventID",
                EventScribeApplication.getAccountDetails().getAppEventID());
        dbParams.addEquals("spPID", pid);

        List<SponsorData> data2 = sponsorStore.query(dbParams);
        boolean hasLogo = false;
        int dimension;
        if (data2.size() != 0) {
            String[] labelStrings = getConfigInfo2().getLabels().split("@@@");
            String labelO;
            try {
                // Entry 46 of the "@@@"-split labels is the sponsor heading; a shorter label list
                // throws, and the catch turns that into a blank heading.
                labelO = labelStrings[46].trim();
            } catch (Exception e) {
                labelO = "";
            }
            sponsoredByLabel.setText(labelO);
            sponsorHolder.setVisibility(View.VISIBLE);

            dimension = getResources().getDimensionPixelSize(R.dimen.double_spacer);
            // Every sponsor gets an image view, even one without a logo, but hasLogo becomes true
            // only when c_2.F accepts at least one logo.
            for (SponsorData item : data2) {
                ImageView image = new ImageView(this);
                ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                        ActionBar.LayoutParams.WRAP_CONTENT,
                        ActionBar.LayoutParams.MATCH_PARENT);
                if (!hasLogo && c_2.F(item.getSpLogo())) {
                    hasLogo = true;
                }
                image.setLayoutParams(params);
                image.setPadding(dimension, dimension, 0, dimension);
                image.setAdjustViewBounds(true);
                image.setCropToPadding(true);
                sponsorsView.addView(image);
                analyticsTracker.displayImageWithOptions(image, item.getSpLogo(), imageOptions);

                // A sponsor image is clickable only when c_2.F accepts its URL.
                if (c_2.F(item.getSpURL())) {
                    image.setOnClickListener(new SponsorClickListener(item));
                }
            }
        }

        // Even after the holder was made visible above, it is collapsed when no sponsor logo
        // passed the check.
        if (!hasLogo) {
            SideIndexSizer.setZeroSize(sponsorHolder);
        }

        // Posting to the scroll view queues the runnable to run after the current layout pass.
        scrollview.post(new ScrollFocusRunnable(this));

        PresenterRepository presenterRepository = new PresenterRepository(this, getConference2());

        presenters = presenterRepository.loadPresenters(getApplicationContext(),
                preferenceStore, EventScribeApplication.getAccountDetails(),
                presentation);
        PresenterResult importantPresenters = presenterRepository.getPresenterResult(
                presentation.getId(), EventScribeApplication.getAccountDetails().getAccountClientID(), EventScribeApplication.getAccountDetails().getAppEventID());

        List<PresenterData> presenterArray;

        // parseInt throws on a non-numeric slide format. At 3 or above, the presenters are loaded
        // again through loadPresenters; below 3, the list from PresenterResult is used.
        if (Integer.parseInt(getConfigInfo2().getSlideFmt()) >= 3) {
            presenterArray = presenterRepository.loadPresenters(this,
                    preferenceStore, EventScribeApplication.getAccountDetails(), presentation);
        } else {
            presenterArray = importantPresenters.presenters;
        }

        RoundedImageView presenterIcon;
        TextView presenterTitle, presenterInfo;

        // VIP colouring needs both a viewer who may see VIPs and a presenter marked VIP.
        boolean isVip = boostAccess.canSeeVip();
        boolean hasPhotos = false;
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;

        EventJson eventJson = getConfigInfo2().getEventJson();
        boolean suppressSpeakerRole = eventJson != null
                && eventJson.getSettings() != null
                && eventJson.getSettings().isSpeakerRoleSuppressed();

        com.nostra13.universalimageloader.core.c_2 smallImageOptions = new com.nostra13.universalimageloader.core.c_2();
        smallImageOptions.h = true;
        smallImageOptions.i = true;
        // setMargins takes pixels, so each presenter row gets 10 pixels above and below.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 10, 0, 10);

        ArrayList<ImageView> imageViews = new ArrayList<>();
        for (final PresenterData presenterData : presenterArray) {
            view = inflater.inflate(R.layout.presentation_presenter_row, null);

            view.setOnClickListener(new PresenterClickListener(this, presenterData));

            presenterTitle = view.findViewById(R.id.row_title_tv);

            presenterTitle.setText(AnnotationRenderer.render(presenterData.getFulln(), presenterData.getPronouns(), presenterTitle.getTextSize()));


            if (c_2.F(presenterData.getOrg())) {
                presenterInfo = view.findViewById(R.id.row_subhead_tv);
                presenterInfo.setVisibility(View.VISIBLE);
                presenterInfo.setText(presenterData.getOrg());
            }

            presenterIcon = view.findViewById(R.id.row_icon_iv);
            // hasPhotos stays true once any row has a photo, so later VIP rows get a border colour
            // even when their own icon is hidden.
            if (c_2.F(presenterData.getPhoto())) {
                analyticsTracker.imageLoader.F(presenterData.getPhoto(), presenterIcon,
                        new com.nostra13.universalimageloader.core.c_2(smallImageOptions), new MultiCallback(9));
                hasPhotos = true;
            } else {
                // Icons without a photo are hidden but keep their space for now, and are collected
                // for the check after the loop.
                presenterIcon.setVisibility(View.INVISIBLE);
                imageViews.add(presenterIcon);
            }

            if (isVip && presenterData.isVip()) {
                int color = getResources().getColor(R.color.vip);
                presenterTitle.setTextColor(color);

                if (hasPhotos) {
                    presenterIcon.setBorderColor(color);
                }
            }

            /*
             * Begin Handout Code
             */
            ImageView handoutButton = view.findViewById(R.id.presenter_handout_iv);

            File path = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS);
            int version = 0;
            File file = null;
            String webFileString = "";

            // Without versioned slides, the handout is this presenter's entry in the PDF map,
            // keyed by presenter ID. With versioned slides, it comes from the speaker's slide
            // data, found by parsing hid as an integer.
            Map pdfs = importantPresenters.pdfs;
            if (!getConfigInfo2().hasVersionedSlides()) {
                if (pdfs.containsKey(presenterData.getId())) {
                    SchedulePdf pdf = (SchedulePdf) pdfs.get(presenterData.getId());
                    file = new File(path, pdf.getFilename());
                }
            } else {
                SlideSpeakerData slideSpeaker = presentation.getPresentationData().getSlideSpeakerDataForSpeaker(Integer.parseInt(presenterData.hid));
                if (slideSpeaker != null) {
                    version = presentation.getPresentationData().getSlideSpeakerDataForSpeaker(Integer.parseInt(presenterData.hid)).getHandoutVersion();
                    String handoutPdfFileName = Objects.requireNonNull(presentation.getPresentationData().getSlideSpeakerDataForSpeaker(Integer.parseInt(presenterData.hid))).getHandoutPdfFileName();

                    // A file is set only when the handout name is not empty and the version is not
                    // 0. When that file is not on disk, webFileString becomes the versioned PDF
                    // URL followed by the handout name, for the click listener to use.
                    if (!handoutPdfFileName.isEmpty() && version != 0) {
                        file = new File(path, SharedFileUtils.fileNameFor(presentation.getPDFUrl(presenterData.hid, version)));
                        if (!file.isFile()) {
                            webFileString = presentation.getPDFUrl(presenterData.hid, version) + handoutPdfFileName;
                        }
                    }
                }
            }

            handoutButton.setVisibility(View.INVISIBLE);

            // The button shows only when handouts are enabled and a file was found. The cast means
            // importantPresenters.pdfs must be a HashMap.
            if (showHandouts && file != null) {
                handoutButton.setVisibility(View.VISIBLE);
                handoutButton.setOnClickListener(new HandoutClickListener(this, file, webFileString, (HashMap) pdfs,
                        presenterData, version));
            }
            /*
             * End Handout Code
             */

            if (!suppressSpeakerRole) {
                // The role is shown with a trailing colon unless the event suppresses speaker
                // roles, or c_2.F rejects the role.
                TextView presenterRoleTv = view.findViewById(R.id.role_tv);
                String role = presenterData.getRole();
                if (c_2.F(role)) {
                    presenterRoleTv.setText(role + ":");
                    presenterRoleTv.setVisibility(View.VISIBLE);
                }
            }

            presenterHolder.addView(view, lp);
        }

        // If no row had a photo, every hidden icon is set to GONE so that rows do not keep an
        // empty icon space.
        if (!hasPhotos) {
            for (ImageView image : imageViews) {
                image.setVisibility(View.GONE);
            }
        }


        // The shareable object uses the final presenter list and a new formatter with the same
        // settings as the title, along with the flag that suppresses the share URL.
        shareable = new PresentationShareable(presentation, presenterArray, new PresentationFormatter(
                getConfigInfo2().getPresNumberFormat(), getConfigInfo2().hasPresentationNumbers()),
                getConfigInfo2().suppressShareUrl());

        if (getConfigInfo2().hasVersionedSlides()) {
            // The versioned-slide load runs on the io scheduler and delivers its result on the
            // main thread, to SyncCallbacks 0 on success and 1 on error.
            slideSubscription = Single.fromCallable(new LeadListAdapter(this, 0))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SyncCallbacks(this, 0), new SyncCallbacks(this, 1));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposing stops the versioned-slide result from reaching this activity after it is
        // destroyed.
        if (slideSubscription != null && !slideSubscription.isDisposed()) slideSubscription.dispose();

        // isFinishing is false when the activity is only being recreated, such as on rotation, so
        // the close event is posted only on a real exit.
        if (this.isFinishing()) {
            EventBus.getDefault().post(new ActivityClosedEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent ame) {
        throw null;
    }

    /**
     * Refreshes the slide count, audio state and menus, and starts the audio player service when there is audio.
     */
    @Override
    public final void onResume() {
        super.onResume();

        try {
            // The count is hidden only when both the new and the old slide counts are zero.
            if ((presentation.getSlidesCount(false) == 0)
                    && (presentation.getSlidesCount(true) == 0)) {
                slideCountDisplay.setVisibility(View.GONE);
            } else {
                int amountofSlides = presentation.getSlidesCount(true);
                int amountofOldSlides = presentation.getSlidesCount(false);
                boolean downloadSlides;

                // When d_2.k passes and the user has the correct unlock code, the new count is
                // shown if it is nonzero and downloading is turned on; otherwise the old count is
                // shown and downloading is off. For example, new 1 gives "1 Slide" and downloads,
                // while new 0 with old 5 gives "5 Slides" and does not.
                if ((d_2.k(presentation))
                        && presentation.userHasCorrectUnlockCode()) {

                    if (getConfigInfo2().getSlideFmt().equals("3")) {
                        if (amountofSlides == 0) {
                            String slide = " Slides";
                            if (amountofOldSlides == 1) {
                                slide = " Slide";
                            }
                            slideCountDisplay.setText(amountofOldSlides + slide);
                            downloadSlides = false;
                        } else {
                            String slide = " Slides";
                            if (amountofSlides == 1) {
                                slide = " Slide";
                            }
                            slideCountDisplay.setText(amountofSlides + slide);
                            downloadSlides = true;
                        }
                        presentation.downloadSlidesForAllSpeakers(downloadSlides, presentation.getPresentationData().getSlideSpeakerData());
                    } else {
                        if (amountofSlides == 0) {
                            String slide = " Slides";
                            if (amountofOldSlides == 1) {
                                slide = " Slide";
                            }
                            slideCountDisplay.setText(amountofOldSlides + slide);
                            downloadSlides = false;
                        } else {
                            String slide = " Slides";
                            if (amountofSlides == 1) {
                                slide = " Slide";
                            }
                            slideCountDisplay.setText(amountofSlides + slide);
                            downloadSlides = true;
                        }
                        presentation.downloadSlidesForAllSpeakers(downloadSlides, presentation.getPresentationData().getSlideSpeakerData());
                    }
                } else {
                    if (getConfigInfo2().getSlideFmt().equals("3")) {
                        // Under slide format "3", this counts the speakers whose own slide count
                        // is above zero, not the slides themselves.
                        List<SlideSpeakerData> slideSpeakerDataList = presentation.getPresentationData().getSlideSpeakerData();
                        Objects.requireNonNull(slideSpeakerDataList);
                        int slideCount = 0;

                        for (SlideSpeakerData slideSpeakerData : slideSpeakerDataList) {
                            if (slideSpeakerData.getSlideCount() > 0) {
                                slideCount++;
                            }
                        }
                        if (slideCount > 0) {
                            slideCountDisplay.setText(slideCount + " Slides");
                        } else {
                            slideCountDisplay.setText(slideCount + " Slide");
                        }
                    } else {
                        // Counts the entries in the presenters list that onCreate loaded.
                        int counter = 0;

                        for (Iterator<PresenterData> it = presenters
                                .iterator(); it.hasNext(); ) {
                            PresenterData present = it.next();
                            counter++;
                        }
                        if (counter <= 0) {
                            slideCountDisplay.setText(counter + " Slides");
                        } else {
                            slideCountDisplay.setText(counter + " Slide");
                        }
                    }
                }
            }

            // The audio note shows when either the new or the old audio check passes.
            if (presentation.hasAudio(false, presentation.getPresentationData()) || presentation.hasAudio(true, presentation.getPresentationData())) {
                hasAudioText.setVisibility(View.VISIBLE);
            } else {
                hasAudioText.setVisibility(View.GONE);
            }

            // Reloads the presentation data row from the database. On SQLException the values
            // already in memory stay in use.
            try {
                presentationStore.presentationDataDao
                        .refresh(presentation.getPresentationData());
            } catch (SQLException ignored) {
            }

            // This must run before the menu setup, because it sets the scheduleData that
            // setUpSecondaryMenu reads.
            downloadSchedulePdf();

            if (c_2.F(presentation.getButtons())) {
                setUpSecondaryMenu();
            }

            setUpTertiaryMenu();

            // The player service receives the presentation ID and event ID as extras and is
            // started through the foreground-service helper.
            if (presentation.hasAudio(true, presentation.getPresentationData()) || presentation.hasAudio(false, presentation.getPresentationData())) {
                Intent msgIntent = new Intent(this, PresentationPlayerService.class);
                msgIntent.putExtra("presentationIdExtra", presentation.getId());
                msgIntent.putExtra("eventIdExtra", getConference2().getEventId());
                ServiceStarter.startForegroundService(this, msgIntent);
            }
        } catch (Exception e) {
            ErrorLogger.log();
            android.util.Log.e("PresentationDisplay", "onResume failed", e);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clears the in-memory cache each time the screen leaves the foreground.
        MemoryCacheManager.clear();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri resultUri;
        switch (requestCode) {
            // Request code 7 carries a crop result. A result other than RESULT_OK, or one without
            // a URI, does nothing, and other request codes fall through with no action.
            case 7:
                if (resultCode == RESULT_OK) {
                    resultUri = CropResultReader.getResult(data).uri;
                    if (resultUri != null) {
                        // The tear sheet's post reads the photo from PhotoHelper.photoUri, as the feed's does.
                        PhotoHelper.photoUri = resultUri;
                        String channelID = PhotoHelper.defaultTrack;
                        String uriString = resultUri.toString();
                        // The tear sheet is opened with camera launch off, the default track as
                        // its channel, and the harvester ID as its presentation ID.
                        Boolean shouldLaunchCamera = false;
                        String presentationID = presentation.getHarvesterId();
                        Intent intent = new Intent(PresentationDisplayActivity.this, TearSheetFeedActivity.class);
                        intent.putExtra("PhotoUriExtra", uriString);
                        intent.putExtra("CHANNEL", channelID);
                        intent.putExtra("SHOULDLAUNCHCAMERAEXTRA", shouldLaunchCamera);
                        intent.putExtra("presentationId", presentationID);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Notes sync starts ManualSyncService through the foreground-service helper and consumes
        // the menu event.
        if (item.getItemId() == R.id.syncNotes) {
            Intent msgIntent = new Intent(
                    this.getApplicationContext(),
                    ManualSyncService.class);
            ServiceStarter.startForegroundService(this, msgIntent);
            return true;
        }
        if (item.getItemId() == R.id.share) {
            // Sharing uses the shareable object that onCreate built.
            PresentationNavigator.share(this, shareable);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
