package actions;

import app.database.DataLoader;

import com.velnevio.mydefaultpname.documents.DocumentData;

/**
 * Kind 17: the document list's bookmark star flips the tapped document's bookmark and saves it
 * through the list's repository.
 */
public final class RepositoryAction {
    public final DataLoader repository;
    public final int kind;

    public RepositoryAction(DataLoader repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    /** Flips and saves the document's bookmark; true when it is bookmarked now. */
    public boolean toggleBookmark(Object item) {
        DocumentData document = (DocumentData) item;
        document.toggleBookmark();
        repository.update(document);
        return com.bumptech.glide.c_2.E(document.getBookmarked());
    }
}
