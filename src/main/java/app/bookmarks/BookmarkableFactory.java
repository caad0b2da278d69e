package app.bookmarks;

/** Wraps a list item as a BookmarkableView. */
public interface BookmarkableFactory {
    BookmarkableView create(Object item);
}
