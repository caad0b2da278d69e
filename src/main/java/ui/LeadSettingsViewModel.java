package ui;

import com.velnevio.mydefaultpname.pages.PageData;

/** One row of the event info list: its page and its icon. */
public class LeadSettingsViewModel {
    public PageData page;
    public int iconRes;
}
