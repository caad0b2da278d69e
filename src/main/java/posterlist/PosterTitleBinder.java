/*
 * Binds the presenter subhead, hiding the view when there is no name.
 */
package posterlist;

import android.view.View;
import android.widget.TextView;

import app.recycler.ViewBinder;

import com.velnevio.mydefaultpname.posters.PosterData;

/** Second subhead: the poster's presenter, hidden when there is none. */
public final class PosterTitleBinder implements ViewBinder {
    @Override
    public void bind(View view, Object data, int position) {
        String name = ((PosterData) data).getPosterPresenterName();
        // A null or empty name hides the view. The text is still set, so a reused view never keeps
        // an earlier row's name.
        view.setVisibility(name == null || name.isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) view).setText(name);
    }

    @Override
    public void bound(View view) {}
}
