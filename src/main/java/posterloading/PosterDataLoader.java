/*
 * Click listener for a row's bookmark star, shared by all rows, each reading its item from the
 * view tag. The constructor used picks the path. With a BookmarkableFactory the created item
 * toggles itself. With a RepositoryAction that action toggles the item and returns the new state.
 * Otherwise the tag is a PosterData that is toggled, saved through the image loader's store and
 * queued for upload.
 */
package posterloading;

import android.view.View;
import android.widget.ImageView;

import app.imageloader.ImageLoaderManager;
import app.imageoptions.DisplayOptions;
import app.misc.shared.PosterImageLoader;
import app.sync.PosterImageUrlFactory;
import app.tasks.AppDataDao;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterSearchActivity;
import com.velnevio.mydefaultpname.sync.SyncData;

import java.sql.SQLException;

import actions.RepositoryAction;
import app.bookmarks.BookmarkableFactory;
import app.bookmarks.BookmarkableView;

/**
 * Row bookmark star: a click flips the tagged poster's bookmark, saves it and queues its upload; in
 * the document list, the repository action flips and saves the tagged document; in the team member
 * list, the bookmark the factory makes for the tagged member flips and saves it.
 */
public final class PosterDataLoader implements View.OnClickListener {
    /**
     * Used only by the poster path; the other two constructors leave these null.
     */
    public final PosterImageLoader posterImageLoader;
    public final ImageLoaderManager imageLoaderManager;
    public final DisplayOptions displayOptions;
    public final PosterSearchActivity activity;

    public PosterDataLoader(PosterImageLoader posterImageLoader, ImageLoaderManager imageLoaderManager,
            DisplayOptions displayOptions, PosterSearchActivity activity) {
        this.posterImageLoader = posterImageLoader;
        this.imageLoaderManager = imageLoaderManager;
        this.displayOptions = displayOptions;
        this.activity = activity;
    }

    public RepositoryAction repositoryAction;

    public PosterDataLoader(RepositoryAction repositoryAction, ImageLoaderManager imageLoaderManager,
            DisplayOptions displayOptions, BaseActivity activity) {
        // The repository and bookmark constructors keep only the image loader and options; their
        // activity argument is not stored.
        this((PosterImageLoader) null, imageLoaderManager, displayOptions, (PosterSearchActivity) null);
        this.repositoryAction = repositoryAction;
    }

    public BookmarkableFactory bookmarks;

    public PosterDataLoader(BookmarkableFactory bookmarks, ImageLoaderManager imageLoaderManager,
            DisplayOptions displayOptions, BaseActivity activity) {
        this((PosterImageLoader) null, imageLoaderManager, displayOptions, (PosterSearchActivity) null);
        this.bookmarks = bookmarks;
    }

    @Override
    public void onClick(View v) {
        // bookmarks is checked before repositoryAction, and the poster path runs only when both
        // are null.
        if (bookmarks != null) {
            BookmarkableView item = bookmarks.create(v.getTag());
            // The star is drawn from isBookmarked after the toggle, so it shows the item's state,
            // not a guessed one.
            item.toggleBookmark2();
            imageLoaderManager.displayImage((ImageView) v, item.isBookmarked() ? "drawable://2131231005" : "drawable://2131231004");
            return;
        }
        if (repositoryAction != null) {
            // toggleBookmark returns the new state, which picks the drawable.
            boolean marked = repositoryAction.toggleBookmark(v.getTag());
            imageLoaderManager.displayImage((ImageView) v, marked ? "drawable://2131231005" : "drawable://2131231004");
            return;
        }
        PosterData poster = (PosterData) v.getTag();
        // As on the poster screen, a stored "1" turns the bookmark off and anything else turns it
        // on.
        boolean bookmark = !"1".equals(poster.getBookmarked());
        AccountDetails account = EventScribeApplication.getAccountDetails();
        poster.toggleBookmark(account, bookmark);
        try {
            ((AppDataDao) posterImageLoader.syncStore).dao.update(poster);
        } catch (SQLException e) {
            // A failed save ends the click before any sync record is stored or the star is
            // redrawn.
            return;
        }
        SyncData syncData = new SyncData();
        syncData.setDataId(poster.getPosterID());
        syncData.setDataType("PosterData");
        syncData.setPostData(poster.getSyncPostData(account));
        // The sync record is only stored here. The star is redrawn after the save from the new
        // state.
        new PosterImageUrlFactory(activity, activity.getConference2()).save(syncData);
        imageLoaderManager.displayImage((ImageView) v, bookmark ? "drawable://2131231005" : "drawable://2131231004");
    }
}
