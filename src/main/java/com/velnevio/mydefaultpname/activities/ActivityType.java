package com.velnevio.mydefaultpname.activities;

/** Screens that are opened by type; screen is the class name under the app package. */
public enum ActivityType {
    EXHIBITOR_HUB("booths.hub.ExhibitorHubActivity"),
    BOOTH_SPEAKER("booths.speakers.BoothSpeakersActivity");

    public final String screen;

    ActivityType(String screen) {
        this.screen = screen;
    }
}
