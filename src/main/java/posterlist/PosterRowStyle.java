/*
 * Binds a row's time line from the poster's date and start time.
 */
package posterlist;

import android.view.View;
import android.widget.TextView;

import app.recycler.ViewBinder;

import com.velnevio.mydefaultpname.posters.PosterData;

/** Row time line: the poster's date and start time, in the cell text colour. */
public final class PosterRowStyle implements ViewBinder {
    public final int textColor;

    public PosterRowStyle(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void bind(View view, Object data, int position) {
        PosterData poster = (PosterData) data;
        // A null date or start time becomes empty, and trim removes the joining space. A date
        // "Mon" with no start time shows "Mon"; both null show "".
        String date = poster.getDate() == null ? "" : poster.getDate();
        String start = poster.getStartTime() == null ? "" : poster.getStartTime();
        ((TextView) view).setText((date + " " + start).trim());
    }

    @Override
    public void bound(View view) {
        ((TextView) view).setTextColor(textColor);
    }
}
