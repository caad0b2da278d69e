/*
 * Binds a row's bookmark star and hands its clicks to a PosterDataLoader, which reads the poster
 * back from the view's tag.
 */
package posterlist;

import android.view.View;
import android.widget.ImageView;

import app.imageloader.ImageLoaderManager;
import app.recycler.ViewBinder;

import com.velnevio.mydefaultpname.posters.PosterData;

import posterloading.PosterDataLoader;

/** Shows the row's bookmark star; a click goes to posterLoader. */
public final class PosterRowBinder implements ViewBinder {
    /**
     * Both fields must be set before rows bind. This one is only used here to display the star
     * drawable.
     */
    public ImageLoaderManager analyticsTracker;
    public PosterDataLoader posterLoader;

    @Override
    public void bind(View view, Object data, int position) {
        PosterData poster = (PosterData) data;
        // The poster is tagged on the view so the shared click listener knows which row was
        // tapped.
        view.setTag(poster);
        // A stored "1" shows the first drawable, and any other value shows the second.
        analyticsTracker.displayImage((ImageView) view,
                "1".equals(poster.getBookmarked()) ? "drawable://2131231005" : "drawable://2131231004");
    }

    @Override
    public void bound(View view) {
        view.setOnClickListener(posterLoader);
    }
}
