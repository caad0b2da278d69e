/*
 * Holds the Janus settings read from the settings JSON and gives flat, null-tolerant getters over
 * its nested sections. Each getter returns null, or 0 for numbers, when its section is missing.
 * The int colour getters turn hex text into a colour through color, with a fixed default; the menu
 * button colours fall back further to the navigation colours. setLabels and convertJsonMenu turn
 * stored label rows and the parsed menu into the forms the table and screens use. convertJsonMenu
 * must run after menus is set, or getSecondaryMenuJson stays null.
 */
package com.velnevio.mydefaultpname.janus;

import android.graphics.Color;

import com.google.gson.Gson;

import java.util.List;

/**
 * The Janus settings from the config server: urls, appearance colours, general, user account,
 * menus and labels. Colours are "#RRGGBB" texts; a missing or bad one gives the default.
 */
public class JanusJson {
    private Urls urls;
    private Appearance appearance;
    private General general;
    private UserAccount userAccount;
    private JanusMenus menus;
    private Labels labels;
    /**
     * transient, so Gson neither reads nor writes it; only convertJsonMenu fills it.
     */
    private transient String secondaryMenuJson;

    /** The English and French labels. */
    public static class Labels {
        private JanusLabel english;
        private JanusLabel french;

        public JanusLabel getEnglish() {
            return english;
        }

        public JanusLabel getFrench() {
            return french;
        }
    }

    /**
     * Accepts text with or without the leading '#', so "1A2B3C" becomes "#1A2B3C". null, empty, or
     * text that parseColor rejects gives fallback instead of throwing.
     */
    private static int color(String hex, int fallback) {
        if (hex == null || hex.isEmpty()) {
            return fallback;
        }
        try {
            return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /**
     * Trims before parsing, so " 7 " gives 7. null, empty, or non-numeric text such as "7d" gives
     * 0.
     */
    private static int number(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Keeps the secondary menu of menus as JSON text, where the table and the menu builder read it. */
    public void convertJsonMenu() {
        if (menus != null && menus.getSecondaryMenu() != null) {
            // With no menu, secondaryMenuJson keeps whatever it held before, so an earlier text
            // survives a later call.
            secondaryMenuJson = new Gson().toJson(menus.getSecondaryMenu());
        }
    }

    public Urls getUrls() {
        return urls;
    }

    public void setUrls(Urls urls) {
        this.urls = urls;
    }

    public Appearance getAppearance() {
        return appearance;
    }

    public void setAppearance(Appearance appearance) {
        this.appearance = appearance;
    }

    public General getGeneral() {
        return general;
    }

    public void setGeneral(General general) {
        this.general = general;
    }

    public UserAccount getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(UserAccount userAccount) {
        this.userAccount = userAccount;
    }

    public void setMenus(JanusMenus menus) {
        this.menus = menus;
    }

    public Labels getLabels() {
        return labels;
    }

    /** Sorts the stored label rows into English and French by their language code. */
    public void setLabels(List<JanusLabel> rows) {
        // A fresh Labels replaces the old one even for null rows, so passing null clears both
        // languages.
        labels = new Labels();
        if (rows == null) {
            return;
        }
        for (JanusLabel label : rows) {
            // Codes other than "french" and "english" are ignored. With duplicate rows, the last
            // row of a language wins.
            if ("french".equals(label.getLanguageCode())) {
                labels.french = label;
            } else if ("english".equals(label.getLanguageCode())) {
                labels.english = label;
            }
        }
    }

    /** French for "fr", English otherwise or when there are no French labels. */
    public JanusLabel getLabelForLanguage(String language) {
        if (labels == null) {
            return null;
        }
        // language is a short code ("fr") while the row codes are full words. Anything else, null
        // included, gets the English labels, which may themselves be null.
        if ("fr".equals(language) && labels.french != null) {
            return labels.french;
        }
        return labels.english;
    }

    public String getSecondaryMenuJson() {
        return secondaryMenuJson;
    }

    public String getEventEndpoint() {
        return urls == null ? null : urls.getEventEndpoint();
    }

    public long getUpdateTimer() {
        // 0 when there is no urls section.
        return urls == null ? 0L : urls.getUpdateTimer();
    }

    public String getBackgroundHexColor() {
        return appearance == null ? null : appearance.getBackgroundHexColor();
    }

    public String getNavigationBackgroundHexColor() {
        return appearance == null ? null : appearance.getNavigationBackgroundHexColor();
    }

    public String getNavigationForegroundHexColor() {
        return appearance == null ? null : appearance.getNavigationForegroundHexColor();
    }

    public String getButtonHexColorRaw() {
        return appearance == null ? null : appearance.getButtonHexColor();
    }

    public String getButtonTextHexColor() {
        return appearance == null ? null : appearance.getButtonTextHexColor();
    }

    public String getButtonIconHexColor() {
        return appearance == null ? null : appearance.getButtonIconHexColor();
    }

    public String getMenuBgHexColor() {
        return appearance == null ? null : appearance.getMenuBgHexColor();
    }

    public String getMenuFgHexColor() {
        return appearance == null ? null : appearance.getMenuFgHexColor();
    }

    public int getBackgroundColor() {
        // Defaults are a white background and a black navigation bar with a white foreground.
        return color(getBackgroundHexColor(), Color.WHITE);
    }

    public int getNavigationBackgroundColor() {
        return color(getNavigationBackgroundHexColor(), Color.BLACK);
    }

    public int getNavigationForegroundColor() {
        return color(getNavigationForegroundHexColor(), Color.WHITE);
    }

    public int getMenuButtonBackgroundColor() {
        // Example: with no menuBgHexColor and a navigation colour of "#000080", the menu button
        // gets that navy. With neither set, it is black.
        return color(getMenuBgHexColor(), getNavigationBackgroundColor());
    }

    public int getMenuButtonForegroundColor() {
        return color(getMenuFgHexColor(), getNavigationForegroundColor());
    }

    public String getDaysLookAheadRaw() {
        return general == null ? null : general.getDaysLookAhead();
    }

    public String getDaysLookBackRaw() {
        return general == null ? null : general.getDaysLookBack();
    }

    /**
     * Example: "14" gives 14, and a missing general section gives 0.
     */
    public int getDaysLookAhead() {
        return number(getDaysLookAheadRaw());
    }

    public int getDaysLookBack() {
        return number(getDaysLookBackRaw());
    }

    public String getExternalLoginEndPoint() {
        return userAccount == null ? null : userAccount.getExternalLoginEndPoint();
    }

    public String getExternalLoginTimer() {
        return userAccount == null ? null : userAccount.getExternalLoginTimer();
    }
}
