package bookmarks;

/** Something a bookmark control can toggle, with the note and share options it allows. */
public interface BookmarkableView {

	void toggleBookmark();

	boolean isBookmarked();

	boolean canShowNotes();

	boolean canShare();
}
