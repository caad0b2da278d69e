/*
 * Converts the Janus settings between the nested JanusJson form and a flat JanusJsonTable row,
 * storing that row through the event DAO holder and the English and French labels through the
 * label DAO holder. saveJsonToDatabase flattens and writes a given JanusJson, and loadJson
 * rebuilds one from the first stored row plus every label row. buildSearchParams reads the day
 * windows from loadJson to build the event search query. Both holders are supplied by the caller
 * and shared by all three paths.
 */
package com.velnevio.mydefaultpname.janus;

import android.util.Log;

import com.velnevio.mydefaultpname.home.HomeRefreshEvent;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;
import com.google.gson.Gson;

import app.database.QueryParams;
import persistence.HomeScreenGridSaver;

import j$.util.Objects;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class JanusConfigRepository {
    public final EventListDaoHolder eventDao;
    public final LabelDaoHolder labelDao;

    public JanusConfigRepository(EventListDaoHolder eventDao, LabelDaoHolder labelDao) {
        this.eventDao = eventDao;
        this.labelDao = labelDao;
    }

    /**
     * Builds a fresh table row, copying each value only when both the value and its JanusJson
     * section are non-null, so a missing section leaves its columns at the row's defaults; the
     * secondary menu JSON is the only value copied without a section check.
     */
    public static JanusJsonTable convertToTable(JanusJson settings) {
        JanusJsonTable table = new JanusJsonTable();
        // The update timer rides on the endpoint check: with urls present but no event endpoint,
        // the timer is not copied either, and the same pairing holds for the external login
        // endpoint and timer below.
        if(settings.getUrls() != null && settings.getEventEndpoint() != null) {
            table.setEventEndpoint(settings.getEventEndpoint());
            table.setUpdateTimer(settings.getUpdateTimer());
        }

        if(settings.getAppearance() != null && settings.getBackgroundHexColor() != null) {
            table.setBackgroundHexColor(settings.getBackgroundHexColor());
        }

        if(settings.getAppearance() != null && settings.getNavigationBackgroundHexColor() != null) {
            table.setNavigationBackgroundHexColor(settings.getNavigationBackgroundHexColor());
        }

        if(settings.getAppearance() != null && settings.getNavigationForegroundHexColor() != null) {
            table.setNavigationForegroundHexColor(settings.getNavigationForegroundHexColor());
        }

        if(settings.getAppearance() != null && settings.getButtonHexColorRaw() != null) {
            table.setButtonHexColor(settings.getButtonHexColorRaw());
        }

        if(settings.getAppearance() != null && settings.getButtonTextHexColor() != null) {
            table.setButtonTextHexColor(settings.getButtonTextHexColor());
        }

        if(settings.getAppearance() != null && settings.getButtonIconHexColor() != null) {
            table.setButtonIconHexColor(settings.getButtonIconHexColor());
        }

        if(settings.getSecondaryMenuJson() != null) {
            table.setSecondaryMenuJson(settings.getSecondaryMenuJson());
        }

        if(settings.getAppearance() != null && settings.getMenuBgHexColor() != null) {
            table.setMenuBgHexColor(settings.getMenuBgHexColor());
        }

        if(settings.getAppearance() != null && settings.getMenuFgHexColor() != null) {
            table.setMenuFgHexColor(settings.getMenuFgHexColor());
        }

        if(settings.getGeneral() != null && settings.getDaysLookAheadRaw() != null) {
            table.setDaysLookAhead(settings.getDaysLookAheadRaw());
        }

        if(settings.getGeneral() != null && settings.getDaysLookBackRaw() != null) {
            table.setDaysLookBack(settings.getDaysLookBackRaw());
        }

        if(settings.getUserAccount() != null && settings.getExternalLoginEndPoint() != null) {
            table.setExternalLogin(settings.getExternalLoginEndPoint());
            table.setExternalLoginTimer(settings.getExternalLoginTimer());
        }

        return table;
    }

    /**
     * Reads the first row matched by an empty QueryParams; with no row, the result carries only
     * labels and leaves general, urls, user account and appearance unset.
     */
    public final JanusJson loadJson() {
        QueryParams params = new QueryParams();
        JanusJsonTable table = (JanusJsonTable)this.eventDao.findFirst(params);
        JanusJson settings = new JanusJson();
        if(table != null) {
            General general = new General();
            if(table.getDaysLookAhead() != null) {
                general.setDaysLookAhead(table.getDaysLookAhead());
            }

            if(table.getDaysLookBack() != null) {
                general.setDaysLookBack(table.getDaysLookBack());
            }

            // Unlike convertToTable, every section object is attached whenever a row exists, even
            // if all its columns are null, and both timers are copied without any check.
            settings.setGeneral(general);
            Urls urls = new Urls();
            if(table.getEventEndpoint() != null) {
                urls.setEventEndpoint(table.getEventEndpoint());
            }

            urls.setUpdateTimer(table.getUpdateTimer());
            settings.setUrls(urls);
            UserAccount account = new UserAccount();
            if(table.getExternalLogin() != null) {
                account.setExternalLoginEndPoint(table.getExternalLogin());
            }

            account.setExternalLoginTimer(table.getExternalLoginTimer());
            settings.setUserAccount(account);
            Appearance appearance = new Appearance();
            if(table.getBackgroundHexColor() != null) {
                appearance.setBackgroundHexColor(table.getBackgroundHexColor());
            }

            if(table.getNavigationBackgroundHexColor() != null) {
                appearance.setNavigationBackgroundHexColor(table.getNavigationBackgroundHexColor());
            }

            if(table.getNavigationForegroundHexColor() != null) {
                appearance.setNavigationForegroundHexColor(table.getNavigationForegroundHexColor());
            }

            if(table.getButtonHexColor() != null) {
                appearance.setButtonHexColor(table.getButtonHexColor());
            }

            if(table.getButtonTextHexColor() != null) {
                appearance.setButtonTextHexColor(table.getButtonTextHexColor());
            }

            if(table.getButtonIconHexColor() != null) {
                appearance.setButtonIconHexColor(table.getButtonIconHexColor());
            }

            if(table.getMenuBgHexColor() != null) {
                appearance.setMenuBgHexColor(table.getMenuBgHexColor());
            }

            if(table.getMenuFgHexColor() != null) {
                appearance.setMenuFgHexColor(table.getMenuFgHexColor());
            }

            settings.setAppearance(appearance);
            Gson gson;
            // The secondary menu is stored as a JSON string. A null or empty string leaves menus
            // unset; otherwise Gson parses it into SecondaryMenuJson, which is wrapped in
            // JanusMenus before convertJsonMenu runs on the result.
            if(table.getSecondaryMenuJson() != null && !table.getSecondaryMenuJson().isEmpty()) {
                gson = new Gson();
                SecondaryMenuJson menuJson = (SecondaryMenuJson)gson.fromJson(table.getSecondaryMenuJson(), SecondaryMenuJson.class);
                settings.setMenus(new JanusMenus(menuJson));
                settings.convertJsonMenu();
            }
        }

        // The same empty params are reused, so every label row is attached, whatever its language
        // code.
        settings.setLabels(this.labelDao.query(params));
        return settings;
    }

    /**
     * Combines fixed equality filters, a time window around the current moment and, for a
     * constraint that passes the check, six like filters on the same text; results are ordered by
     * start descending and capped at 20.
     */
    public final QueryParams buildSearchParams(CharSequence constraint) {
        int daysLookAhead = this.loadJson().getDaysLookAhead();
        int daysLookBack = this.loadJson().getDaysLookBack();
        QueryParams params = new QueryParams();
        params.addEquals("isSandbox", "0");
        StringBuilder nowBuilder = new StringBuilder();
        nowBuilder.append("");
        // Current time in whole epoch seconds as a string, so 5,500 ms becomes "5"; this one value
        // is used for both the sunrise and the sunset entries.
        nowBuilder.append(System.currentTimeMillis() / 1000L);
        String now = nowBuilder.toString();
        System.currentTimeMillis();
        TimeUnit unit = TimeUnit.DAYS;
        unit.toMillis((long) daysLookBack);
        params.addEquals("containerFlag", "0");
        ((HashMap) params.lessThan).put("sunrise", now);
        ((HashMap) params.greaterThan).put("sunset", now);
        params.orderBy = "start desc";
        params.limit = 20;
        if(com.bumptech.glide.c_2.F(constraint)) {
            String text = constraint.toString();
            params.addLike("event", text);
            params.addLike("client", text);
            params.addLike("city", text);
            params.addLike("state", text);
            params.addLike("country", text);
            params.addLike("iconText", text);
        }

        StringBuilder startBuilder = new StringBuilder();
        long currentTimeMillis = System.currentTimeMillis();
        // The value passed is the current time plus daysLookAhead days, in seconds: with 7 days,
        // 604,800,000 ms are added before dividing by 1,000.
        String start = android.support.v4.media.b_2.n(startBuilder, (unit.toMillis((long) daysLookAhead) + currentTimeMillis) / 1000L, "");
        ((HashMap) params.lessThan).put("start", start);
        return params;
    }

    /**
     * The table row is written before any label, so a null English or French label throws only
     * after the row is saved, and English is saved before French. Every exception, including the
     * NullPointerException from requireNonNull, is caught and only logged under the tag
     * convertJsonMenu.
     */
    public final void saveJsonToDatabase(JanusJson item) {
        try {
            item.convertJsonMenu();
            this.eventDao.save(convertToTable(item));
            JanusLabel english = item.getLabels().getEnglish();
            Objects.requireNonNull(english);
            // Gives the two label rows distinct values in the column LabelDaoHolder reports as its
            // id column.
            english.setLanguageCode("english");
            this.labelDao.save(item.getLabels().getEnglish());
            JanusLabel french = item.getLabels().getFrench();
            Objects.requireNonNull(french);
            french.setLanguageCode("french");
            this.labelDao.save(item.getLabels().getFrench());
            if(item.getGeneral() != null && item.getGeneral().getHomeScreenGrid() != null) {
                HomeScreenGrid grid = item.getGeneral().getHomeScreenGrid();
                // The grid type is forced to Brickwall whatever value the item held, and a
                // HomeRefreshEvent is created only after the grid is saved; without a home screen
                // grid, neither happens.
                grid.setGridType("Brickwall");
                (new HomeScreenGridSaver("20825", "20825", grid)).save();
                ph.d_2.c().f(new HomeRefreshEvent());
            }

        } catch (Exception exception) {
            Log.d("convertJsonMenu", String.valueOf(exception.getMessage()));
        }
    }
}
