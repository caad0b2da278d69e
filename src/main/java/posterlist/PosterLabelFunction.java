package posterlist;

import app.recycler.ValueFormatter;

import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterSearchActivity;

/** Section label: 0 the poster's track, 1 the field value the screen was opened with. */
public final class PosterLabelFunction implements ValueFormatter {
    public final PosterSearchActivity activity;
    public final int kind;

    public PosterLabelFunction(PosterSearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public String call(Object data) {
        return kind == 0 ? ((PosterData) data).getPosterTrack() : activity.fieldValue;
    }
}
