package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import sortable.AlphaNumSortable;

/**
 * A stored PresentationData row with its event, plus the display values that
 * initPresentationValues works out from the Unix start and end times.
 */
public class Presentation implements AlphaNumSortable {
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

    /**
     * Favourite upload: account key, event, account, presentation and bookmark state joined
     * with "@@@".
     */
    public String getSyncPostData() {
        AccountDetails account = conference.getAccount();
        return account.getAccountKey() + "@@@" + account.getAccountEventID() + "@@@" + account.getAccountID()
                + "@@@" + getId() + "@@@" + (isBookmarked() ? "1" : "0");
    }
}
