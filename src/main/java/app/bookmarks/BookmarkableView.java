package app.bookmarks;

/** An item whose bookmark a list row shows and toggles. */
public interface BookmarkableView {
    boolean isBookmarked();

    boolean isBlockFavorite();

    boolean isExternalFavorite();

    void toggleBookmark2();

    int getViewType();

    void reportOpened();
}
