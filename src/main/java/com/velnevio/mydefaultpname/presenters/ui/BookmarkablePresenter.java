package com.velnevio.mydefaultpname.presenters.ui;

import com.velnevio.mydefaultpname.presenters.Presenter;

import bookmarks.BookmarkableView;

/**
 * Bookmarkable interface that uses a presenter as a wrapper
 */
public final class BookmarkablePresenter implements BookmarkableView {
	
	/**
	 * The wrapped presenter; every bookmark read and write goes through it.
	 */
	public final Presenter presenter;
	
	public BookmarkablePresenter(Presenter presenter) {
		this.presenter = presenter;
	}

	/**
	 * Toggles the bookmark state by reversing the current state.
	 */
	@Override
	public void toggleBookmark() {
		presenter.toggleBookmark(!presenter.isBookmarked());
	}

	/**
	 * Returns if the presenter is bookmarked.
	 */
	@Override
	public boolean isBookmarked() {
		return presenter.isBookmarked();
	}

	/**
	 * Presenter bookmarks never offer notes or sharing.
	 */
	@Override
	public boolean canShowNotes() {
		return false;
	}

	@Override
	public boolean canShare() {
		return false;
	}
}
