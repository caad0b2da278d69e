package posterlist;

import com.velnevio.mydefaultpname.posters.PosterSearchActivity;

import java.util.List;

/** Builds the day footer on the UI thread; kind 2 uses the short phone tags. */
public final class PosterDateUpdater implements Runnable {
    public final PosterSearchActivity activity;
    public final List posters;
    public final int kind;

    public PosterDateUpdater(PosterSearchActivity activity, List posters, int kind) {
        this.activity = activity;
        this.posters = posters;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.showDayFilter(posters, kind == 2);
    }
}
