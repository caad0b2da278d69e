/*
 * Binds the row thumbnail. The size folder picks which thumbnail URL the poster gives, and the
 * loader displays it with the shared display options.
 */
package posterlist;

import android.view.View;
import android.widget.ImageView;

import app.imageloader.ImageLoaderManager;
import app.imageoptions.DisplayOptions;
import app.recycler.ViewBinder;

import com.velnevio.mydefaultpname.posters.PosterData;

/** Shows the poster thumbnail of the given size folder. */
public final class PosterImageBinder implements ViewBinder {
    public final String sizeDir;
    public final ImageLoaderManager imageLoader;
    public final DisplayOptions displayOptions;

    public PosterImageBinder(String sizeDir, ImageLoaderManager imageLoader, DisplayOptions displayOptions) {
        this.sizeDir = sizeDir;
        this.imageLoader = imageLoader;
        this.displayOptions = displayOptions;
    }

    @Override
    public void bind(View view, Object data, int position) {
        // The image loader is given the poster's URL for this size folder.
        imageLoader.displayImageWithOptions((ImageView) view, ((PosterData) data).getThumbnailURL(sizeDir), displayOptions);
    }

    @Override
    public void bound(View view) {
        // The view is made visible once bound, whatever the load result.
        view.setVisibility(View.VISIBLE);
    }
}
