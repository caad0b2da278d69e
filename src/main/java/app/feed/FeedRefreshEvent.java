package app.feed;

/** Posted after a feed post changed locally, so open feed lists rebind. */
public final class FeedRefreshEvent {
}
