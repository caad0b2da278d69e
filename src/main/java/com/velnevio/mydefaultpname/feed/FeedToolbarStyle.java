package com.velnevio.mydefaultpname.feed;

/** The colours of a feed screen's toolbar. */
public class FeedToolbarStyle {
    public final int textColor;

    public FeedToolbarStyle(int textColor) {
        this.textColor = textColor;
    }
}
