package com.bumptech.glide;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.database.EventDatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.settings.SettingsInfo;

import java.sql.SQLException;
import java.util.List;

/**
 * The app's text, message, access and start-up helpers.
 */
public final class d_2 {
    private static final String SCREENS = "com.velnevio.mydefaultpname.";

    private d_2() {
    }

    /** A text value read from the server, as stored; null stays null. */
    public static String n(String value) {
        return value;
    }

    /** The h= value of the container request: the request time, so no cached reply is reused. */
    public static String d() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** Shows a short message. */
    public static void K(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** Shows text when check has text; otherwise gives the view the hidden visibility. */
    public static void J(TextView view, String check, CharSequence text, int hiddenVisibility) {
        if (c_2.F(check)) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(hiddenVisibility);
        }
    }

    /** Shows text when check has text; otherwise removes the view. */
    public static void E(TextView view, String check, CharSequence text) {
        J(view, check, text, View.GONE);
    }

    /** Shows text when check has text; otherwise removes the view. */
    public static void I(TextView view, String check, CharSequence text) {
        J(view, check, text, View.GONE);
    }

    /** True when no codes are required, or the account holds one of the comma-separated codes. */
    public static boolean i(String accountCodes, String requiredCodes) {
        if (TextUtils.isEmpty(requiredCodes)) {
            return true;
        }
        if (TextUtils.isEmpty(accountCodes)) {
            return false;
        }
        for (String required : requiredCodes.split(",")) {
            for (String held : accountCodes.split(",")) {
                if (required.trim().length() > 0 && required.trim().equalsIgnoreCase(held.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Slide access: the account holds one of the presentation's PDF unlock codes (none required opens). */
    public static boolean b(AccountDetails account, ConfigInfo config, Presentation presentation) {
        return account != null && presentation != null
                && i(account.getAccountUCodesPDF(), presentation.getPresentationData().getPdfUnlockCodes());
    }

    /** Slide access of the presentation's own event account (see b). */
    public static boolean k(Presentation presentation) {
        return b(presentation.conference.getAccount(), presentation.conference.getConfig(), presentation);
    }

    /** True when the account level is one of the comma-separated levels allowed, or either side has no level. */
    public static boolean u(String allowedLevels, String accountLevel) {
        if (allowedLevels == null || accountLevel == null) {
            return true;
        }
        for (String level : allowedLevels.split(",")) {
            if (level.trim().equalsIgnoreCase(accountLevel.trim())) {
                return true;
            }
        }
        return false;
    }

    /** True when both values have text and differ. */
    public static boolean w(String a, String b) {
        return c_2.F(a) && c_2.F(b) && !a.equals(b);
    }

    /** The device name. */
    public static String o() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** The stored settings row, created with defaults when there is none. */
    public static SettingsInfo s(Context context) {
        Dao<SettingsInfo, ?> dao = EventDatabaseHelper.getInstance(context).daoOf(SettingsInfo.class);
        try {
            List<SettingsInfo> rows = dao.queryForAll();
            if (!rows.isEmpty()) {
                return rows.get(0);
            }
            SettingsInfo settings = new SettingsInfo();
            dao.create(settings);
            return settings;
        } catch (SQLException e) {
            return new SettingsInfo();
        }
    }

    /**
     * The next start-up screen: the Wi-Fi choice, then terms, then front matter, then home.
     */
    public static Intent v(Context context, AccountDetails account, SettingsInfo settings, boolean newTask) {
        Intent intent = new Intent();
        if (settings != null && !settings.isWifiDownloadSet()) {
            intent.setClassName(context, SCREENS + "WifiRequiredActivity");
        } else if (account != null && !account.isPrivacySigned()
                && c_2.F(com.velnevio.mydefaultpname.EventScribeApplication.getConfigInfo().getTermsConditionsText())) {
            intent.setClassName(context, SCREENS + "ContentDetailsActivity");
            intent.putExtra("contentID", 1);
        } else if (account != null && !account.isFrontMatterSigned()
                && c_2.F(com.velnevio.mydefaultpname.EventScribeApplication.getConfigInfo().getFrontMatterText())) {
            intent.setClassName(context, SCREENS + "ContentDetailsActivity");
            intent.putExtra("contentID", 2);
        } else {
            intent.setClassName(context, SCREENS + "home.BrickWallActivity");
        }
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }
}
