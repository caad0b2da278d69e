package com.velnevio.mydefaultpname.presentations;

import app.database.EventDatabaseHelper;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.schedules.ScheduleData;

import android.graphics.BitmapFactory;
import android.webkit.URLUtil;

import com.bumptech.glide.c_2;
import com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import sortable.AlphaNumSortable;

import threading.WorkerThreadPool;

/**
 * A stored PresentationData row with its event, plus the display values that
 * initPresentationValues works out from the Unix start and end times.
 */
public class Presentation implements AlphaNumSortable, Comparable<Presentation> {
    public final PresentationData presentationData;
    public final Conference conference;
    private String startTime;
    private String endTime;
    private String dateNoYear;

    public Presentation(PresentationData presentationData, Conference conference) {
        this.presentationData = presentationData;
        this.conference = conference;
        initPresentationValues();
    }

    public Presentation(PresentationData presentationData, String appEventId) {
        this(presentationData, Conference.getConference(appEventId));
    }

    // Start and end as "h:mm a" and the day without the year, from the Unix seconds.
    public void initPresentationValues() {
        startTime = format(presentationData.getStartUNIX(), "h:mm a");
        endTime = format(presentationData.getEndUNIX(), "h:mm a");
        dateNoYear = format(presentationData.getStartUNIX(), "EEEE, MMMM d");
    }

    private static String format(String unixSeconds, String pattern) {
        if (unixSeconds == null || unixSeconds.trim().isEmpty()) {
            return "";
        }
        try {
            long millis = Long.parseLong(unixSeconds.trim()) * 1000L;
            return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public PresentationData getPresentationData() {
        return presentationData;
    }

    public String getId() {
        return presentationData.getId();
    }

    public String getAppEventId() {
        return presentationData.getAppEventID();
    }

    public String getHarvesterId() {
        return presentationData.getHarvPresID();
    }

    public String getTitle() {
        return presentationData.getTitle();
    }

    public String getTitleSorting() {
        return presentationData.getTitleSorting();
    }

    public String getNumber() {
        return presentationData.getNumber();
    }

    @Override
    public String getAlphaNum() {
        return presentationData.getNumber() == null ? "" : presentationData.getNumber();
    }

    public String getScheduleCode() {
        return presentationData.getScheduleCode();
    }

    public String getStartUNIX() {
        return presentationData.getStartUNIX();
    }

    public String getEndUnix() {
        return presentationData.getEndUNIX();
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDisplayDate() {
        return presentationData.getDate();
    }

    public String getDateNoYear() {
        return dateNoYear;
    }

    public String getTimeLength() {
        return presentationData.getTimeLength();
    }

    // Rows show the time length instead of "start - end" when the feed gives one.
    public boolean timeDisplay() {
        String length = presentationData.getTimeLength();
        return length != null && !length.trim().isEmpty();
    }

    public String getRoom() {
        return presentationData.getRoom();
    }

    public String getAuthorsDisplay() {
        return presentationData.getAuthorsDisplay();
    }

    public String getAbstract() {
        return presentationData.getAbstract();
    }

    public String getNotes() {
        return presentationData.getNotes();
    }

    public String getSessionId() {
        return presentationData.getSessionID();
    }

    public String getSessionName() {
        return presentationData.getSessionName();
    }

    public String getTrack() {
        return presentationData.getTrackName();
    }

    public String getTrackBackgroundColor() {
        return presentationData.getTrackBG();
    }

    public String getTrackForegroundColor() {
        return presentationData.getTrackFG();
    }

    public boolean hasTrackBackgroundColor() {
        return c_2.F(getTrackBackgroundColor());
    }

    public boolean hasTrackForegroundColor() {
        return c_2.F(getTrackForegroundColor());
    }

    public String getButtons() {
        return presentationData.getButtons();
    }

    public String getBadgeJson() {
        return presentationData.getBadges();
    }

    public String getCustomPresValues() {
        return presentationData.getCustomPresValues();
    }

    public String getBlueText() {
        return presentationData.getBlueText();
    }

    public String getYellowText() {
        return presentationData.getYellowText();
    }

    public String getRedText() {
        return presentationData.getRedText();
    }

    public boolean isBookmarked() {
        return "1".equals(presentationData.getBookmarked());
    }

    // A bookmark that came from another source than this app.
    public boolean isExternalFav() {
        String source = presentationData.getFavoriteSource();
        return isBookmarked() && source != null && !source.trim().isEmpty();
    }

    public void toggleBookmark() {
        presentationData.setBookmarked(isBookmarked() ? "0" : "1");
    }

    public void toggleBookmark(boolean bookmarked) {
        presentationData.setBookmarked(bookmarked ? "1" : "0");
    }

    /**
     * Favourite upload: account key, event, account, presentation and bookmark state joined
     * with "@@@".
     */
    public String getSyncPostData() {
        AccountDetails account = conference.getAccount();
        return account.getAccountKey() + "@@@" + account.getAccountEventID() + "@@@" + account.getAccountID()
                + "@@@" + getId() + "@@@" + (isBookmarked() ? "1" : "0");
    }

    /** The slides of this presentation's schedule rows, from their updated counts or their first ones. */
    public int getSlidesCount(boolean updated) {
        int count = 0;
        try {
            for (ScheduleData schedule : EventDatabaseHelper.getInstance(EventScribeApplication.instance)
                    .<com.j256.ormlite.dao.Dao<ScheduleData, ?>, ScheduleData>daoOf(ScheduleData.class)
                    .queryForEq("schedulePresentationID", getId())) {
                String value = updated ? schedule.getPresentationSlideCountUpdated() : schedule.getPresentationSlideCount();
                if (value != null && value.trim().matches("\\d+")) {
                    count += Integer.parseInt(value.trim());
                }
            }
        } catch (SQLException e) {
            return 0;
        }
        return count;
    }

    /** One speaker's slides, as the slides download counts them; 0 for a speaker without slides. */
    public int getSlidesCount(boolean updated, int speakerId) {
        SlideSpeakerData speaker = presentationData.getSlideSpeakerDataForSpeaker(speakerId);
        return speaker == null ? 0 : speaker.getSlideCount();
    }

    /** A speaker's downloaded slide of that number (from "1"), where getSlideDims reads it, as a file URL. */
    public String getFilenameURLv3(String number, boolean updated, int speakerId) {
        return "file://" + new File(slidesDir(), (updated ? "updated/" : "") + speakerId + "_" + number + ".jpg").getPath();
    }

    public String getDate() {
        return presentationData.getDate();
    }

    // Bookmarked as part of its session block rather than on its own.
    public boolean isBlockFav() {
        return isBookmarked() && "Block".equalsIgnoreCase(presentationData.getFavoriteSource());
    }

    /** The first speaker's slide file URL with a "thumbs" size folder before the file name, like poster thumbnails. */
    public String getThumbnailURL() {
        for (com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData speaker : presentationData.getSlideSpeakerData()) {
            String file = speaker.getSlideFileName();
            if (file != null && !file.isEmpty()) {
                int slash = file.lastIndexOf('/');
                return file.substring(0, slash + 1) + "thumbs/" + file.substring(slash + 1);
            }
        }
        return null;
    }

    public boolean bmpExists() {
        return getThumbnailURL() != null;
    }

    // This presentation's downloads: slides under slides/<event>/<id>/, audio as <id>.mp3 or <id>.wav.
    private File slidesDir() {
        return new File(EventScribeApplication.instance.getFilesDir(), "slides/" + getAppEventId() + "/" + getId());
    }

    private static File audioFile(boolean mp3, PresentationData data) {
        return new File(EventScribeApplication.instance.getFilesDir(), data.getId() + (mp3 ? ".mp3" : ".wav"));
    }

    /** Whether the mp3 (or else wav) recording of data was downloaded. */
    public boolean hasAudio(boolean mp3, PresentationData data) {
        return audioFile(mp3, data).exists();
    }

    /** The size of a downloaded slide image (bounds only; 0 by 0 when it is not there). */
    public BitmapFactory.Options getSlideDims(int slideNumber, int presenterId, boolean updated) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        File slide = new File(slidesDir(), (updated ? "updated/" : "") + presenterId + "_" + slideNumber + ".jpg");
        BitmapFactory.decodeFile(slide.getPath(), options);
        options.outWidth = Math.max(options.outWidth, 0);
        options.outHeight = Math.max(options.outHeight, 0);
        return options;
    }

    /** Whether every slide (of presenterId, or of any presenter when negative) is downloaded. */
    public boolean slidesDownloaded(boolean updated, int presenterId) {
        File[] files = (updated ? new File(slidesDir(), "updated") : slidesDir()).listFiles();
        int found = 0;
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                if (name.endsWith(".jpg") && (presenterId < 0 || name.startsWith(presenterId + "_"))) {
                    found++;
                }
            }
        }
        return found > 0 && found >= (presenterId < 0 ? getSlidesCount(updated) : getSlidesCount(updated, presenterId));
    }

    // Same rule as sessions: an "On Demand" date or no start time.
    public boolean isOnDemand() {
        String date = getDate();
        String start = getStartUNIX();
        return (date != null && date.contains("On Demand")) || start == null || start.trim().isEmpty();
    }

    /** Natural order: by sorting title, ignoring case. */
    @Override
    public int compareTo(Presentation other) {
        return String.valueOf(getTitleSorting()).compareToIgnoreCase(String.valueOf(other.getTitleSorting()));
    }

    public void deleteDownloads() {
        deleteTree(slidesDir());
        audioFile(true, presentationData).delete();
        audioFile(false, presentationData).delete();
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    /**
     * Where a speaker's handout of that version lies, beside the speaker's slide file (as the
     * thumbnails are): the handout's file name follows it. Null without that speaker's slides.
     */
    public String getPDFUrl(String speakerId, int version) {
        for (SlideSpeakerData speaker : presentationData.getSlideSpeakerData()) {
            String file = speaker.getSlideFileName();
            if (String.valueOf(speaker.getId()).equals(speakerId) && file != null) {
                return file.substring(0, file.lastIndexOf('/') + 1) + "handouts/" + speakerId + "_v" + version + "_";
            }
        }
        return null;
    }

    /** The first speaker's handout that has a version, or null when no speaker has one. */
    public String getPDFUrl() {
        for (SlideSpeakerData speaker : presentationData.getSlideSpeakerData()) {
            String name = speaker.getHandoutPdfFileName();
            String folder = getPDFUrl(String.valueOf(speaker.getId()), speaker.getHandoutVersion());
            if (c_2.F(name) && speaker.getHandoutVersion() != 0 && folder != null) {
                return folder + name;
            }
        }
        return null;
    }

    public boolean hasPdf() {
        return getPDFUrl() != null;
    }

    public boolean hasPdfAccess() {
        return userHasCorrectUnlockCode();
    }

    /**
     * Fetches, off the main thread, every slide of each speaker whose slides are not all here into the folder
     * getSlideDims reads; the HD slide where the HD slides setting asks for it and the server has one, else the
     * plain one. A speaker without a web address for the file is skipped.
     */
    public void downloadSlidesForAllSpeakers(boolean updated, List<SlideSpeakerData> speakers) {
        boolean hd = conference.getSettings() != null && conference.getSettings().isRetinaSlidesWhenAvailable();
        for (SlideSpeakerData speaker : speakers) {
            if (speaker.getSlideCount() > 0 && URLUtil.isNetworkUrl(speaker.getSlideFileName())
                    && !slidesDownloaded(updated, speaker.getId())) {
                File folder = updated ? new File(slidesDir(), "updated") : slidesDir();
                WorkerThreadPool.EXECUTOR.execute(() -> {
                    folder.mkdirs();
                    for (int number = 1; number <= speaker.getSlideCount(); number++) {
                        File target = new File(folder, speaker.getId() + "_" + number + ".jpg");
                        if (!(hd && fetch(slideUrl("" + number, updated, speaker, true), target))) {
                            fetch(slideUrl("" + number, updated, speaker, false), target);
                        }
                    }
                });
            }
        }
    }

    /** Downloads url into target through a part file beside it, so target is whole or untouched; false on failure. */
    static boolean fetch(String url, File target) {
        File part = null;
        try (InputStream in = new URL(url).openStream()) {
            part = File.createTempFile(target.getName(), ".part", target.getParentFile());
            Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Files.move(part.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            return true;
        } catch (IOException e) {
            if (part != null) {
                part.delete();
            }
            return false;
        }
    }

    /** The web address of the presentation's slide of that number (from "1"): its first speaker with slides. */
    public String getFilenameURL(String number, boolean updated) {
        for (SlideSpeakerData speaker : presentationData.getSlideSpeakerData()) {
            if (speaker.getSlideCount() > 0) {
                return getFilenameURL(number, updated, speaker.getId());
            }
        }
        return null;
    }

    /**
     * The web address of a speaker's slide of that number (from "1"): the speaker's slide file name with "_<number>"
     * before its extension; null for a speaker without slides.
     */
    public String getFilenameURL(String number, boolean updated, int speakerId) {
        SlideSpeakerData speaker = presentationData.getSlideSpeakerDataForSpeaker(speakerId);
        return speaker == null ? null : slideUrl(number, updated, speaker, false);
    }

    // The updated slides of an event whose config versions slides are the speaker's current version ("_v<version>"),
    // the HD slide "_hd".
    private String slideUrl(String number, boolean updated, SlideSpeakerData speaker, boolean hd) {
        String file = speaker.getSlideFileName();
        int dot = file.lastIndexOf('.') > file.lastIndexOf('/') ? file.lastIndexOf('.') : file.length();
        boolean versioned = updated && conference.getConfig() != null && conference.getConfig().hasVersionedSlides();
        return file.substring(0, dot) + (versioned ? "_v" + speaker.getSlideVersion() : "") + (hd ? "_hd" : "")
                + "_" + number + file.substring(dot);
    }

    /** True without slide codes, else when one of the account's PDF codes is among them (comma lists). */
    public boolean userHasCorrectUnlockCode() {
        String codes = presentationData.getPdfUnlockCodes();
        if (codes == null || codes.trim().isEmpty()) {
            return true;
        }
        AccountDetails account = conference.getAccount();
        String userCodes = account != null ? account.getAccountUCodesPDF() : null;
        if (userCodes == null) {
            return false;
        }
        java.util.List<String> needed = Arrays.asList(codes.toLowerCase(Locale.US).split("\\s*,\\s*"));
        for (String code : userCodes.toLowerCase(Locale.US).split("\\s*,\\s*")) {
            if (!code.isEmpty() && needed.contains(code)) {
                return true;
            }
        }
        return false;
    }
}
