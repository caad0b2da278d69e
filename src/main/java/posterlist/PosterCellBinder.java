/*
 * Binds a poster row's title text: the poster number, when there is one, joins the title.
 */
package posterlist;

import android.view.View;
import android.widget.TextView;

import app.recycler.ViewBinder;

import com.velnevio.mydefaultpname.posters.PosterData;

/** Row title: poster number (when set) and title, in the cell text colour. */
public final class PosterCellBinder implements ViewBinder {
    public final int textColor;

    public PosterCellBinder(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void bind(View view, Object data, int position) {
        PosterData poster = (PosterData) data;
        // The number is trimmed first. For example, "12 " gives "12 - Title", while a blank number
        // shows the title alone.
        String number = poster.getAlphaNum().trim();
        ((TextView) view).setText(number.isEmpty() ? poster.getPosterTitle() : number + " - " + poster.getPosterTitle());
    }

    /**
     * The colour is applied once, in bound, not each time a row is bound.
     */
    @Override
    public void bound(View view) {
        ((TextView) view).setTextColor(textColor);
    }
}
