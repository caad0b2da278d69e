package com.velnevio.mydefaultpname.config.ribbons;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The event's profile ribbons by group, as the app-user details screen shows them. */
public class RibbonData implements Serializable {
    private List<Ribbon> committeeRibbons = new ArrayList<>();
    private List<Ribbon> sessionRibbons = new ArrayList<>();
    private List<Ribbon> exhibitorRibbons = new ArrayList<>();

    public List<Ribbon> getCommitteeRibbons() {
        return committeeRibbons;
    }

    public List<Ribbon> getSessionRibbons() {
        return sessionRibbons;
    }

    public List<Ribbon> getExhibitorRibbons() {
        return exhibitorRibbons;
    }
}
