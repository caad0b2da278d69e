package com.velnevio.mydefaultpname.janus;

import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.google.gson.annotations.SerializedName;

/**
 * The general section of the Janus JSON: the event search window in days and the home grid.
 */
public class General {
    @SerializedName("upComingEventsDaysAhead")
    private String daysLookAhead;
    @SerializedName("upComingEventsDaysBehind")
    private String daysLookBack;
    private HomeScreenGrid homeScreenGrid;

    public String getDaysLookAhead() {
        return daysLookAhead;
    }

    public void setDaysLookAhead(String daysLookAhead) {
        this.daysLookAhead = daysLookAhead;
    }

    public String getDaysLookBack() {
        return daysLookBack;
    }

    public void setDaysLookBack(String daysLookBack) {
        this.daysLookBack = daysLookBack;
    }

    public HomeScreenGrid getHomeScreenGrid() {
        return homeScreenGrid;
    }
}
