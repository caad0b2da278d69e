package app.presenters;

import android.content.Context;
import android.os.Bundle;

import app.callbacks2.EventCallbacks;
import app.database.DataLoader;
import app.database.QueryParams;
import app.recycler.LabelOption;
import app.recycler.RecyclerConfig;
import app.recycler.RowConfig;
import app.recycler.SectionItem;
import app.recycler.SectionedList;

import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapter;

import feed.MyPostsFeedLoader;

import java.util.ArrayList;
import java.util.List;

import navigation.PresentationNavigator;

/**
 * The speakers that a presenter filter's row picks (presenters.filter.PresenterFilterAdapter hands
 * its condition to setListener): the event's speakers that meet it, by last name, with the text and
 * bookmark filters and first-letter sections, in the speaker list's rows; a row lists the speaker's
 * presentations.
 */
public final class BannerHolder implements SectionedList {
    public final String eventId;
    public final MyPostsFeedLoader rowBuilder;

    /** The handed condition, copied: the filter that handed it clears its own object on its next use. */
    public QueryParams query = new QueryParams();

    /** The rows shown, as the adapter holds them. */
    public List items;

    public BannerHolder(String eventId, MyPostsFeedLoader rowBuilder) {
        this.eventId = eventId;
        this.rowBuilder = rowBuilder;
    }

    @Override
    public ArrayList filterSections(CharSequence constraint, DataLoader loader, boolean bookmarked) {
        QueryParams params = query.copy();
        params.addEquals("appEventID", eventId);
        if (bookmarked) {
            params.addEquals("bookmarked", "1");
        }
        params.addNotEquals("presenterLastName", null);
        params.addNotEquals("presenterLastName", "");
        params.orderBy = "presenterLastName COLLATE NOCASE";
        // The text is matched on the rows, as the speaker list does: a like condition here would be
        // ORed with the handed one.
        return new ArrayList(new EventCallbacks(12).filterByQuery(loader.query(params), constraint));
    }

    @Override
    public ArrayList<SectionItem> getSections() {
        ArrayList<SectionItem> sections = new ArrayList<>(items.size());
        String previous = "";
        for (Object item : items) {
            String letter = ((PresenterData) item).getLn().substring(0, 1).toUpperCase();
            if (com.bumptech.glide.c_2.F(letter)) {
                sections.add(new SectionItem(letter, !previous.equals(letter)));
                previous = letter;
            } else {
                sections.add(new SectionItem("", !previous.equals(letter)));
                previous = "";
            }
        }
        return sections;
    }

    @Override
    public ArrayList<LabelOption> getSideIndex() {
        ArrayList<LabelOption> labels = new ArrayList<>();
        String previous = "";
        for (int i = 0; i < items.size(); i++) {
            String letter = ((PresenterData) items.get(i)).getLn().substring(0, 1).toUpperCase();
            if (!previous.equalsIgnoreCase(letter)) {
                labels.add(new LabelOption(letter, i));
                previous = letter;
            }
        }
        return labels;
    }

    @Override
    public boolean hasBookmark() {
        return true;
    }

    @Override
    public boolean supportsSearch() {
        return true;
    }

    /** The speaker list hands nothing on to its screen. */
    @Override
    public void setConfig(RecyclerConfig config) {
    }

    @Override
    public void setListener(QueryParams params) {
        query = params.copy();
    }

    @Override
    public RecyclerAdapter createAdapter(BaseRecyclerActivity activity, List list, BaseRecyclerActivity clicks) {
        items = list;
        RowConfig rows = rowBuilder.createRowConfig();
        rows.rows = list;
        rows.itemClickListener = clicks;
        return new RecyclerAdapter(activity, rows);
    }

    @Override
    public void reset() {
        query.clear();
    }

    /** As the speaker list's row: the presentation list of the speaker (search mode 8). */
    @Override
    public void showMessage(Context context, int position) {
        Bundle params = new Bundle();
        params.putString("presenterId", ((PresenterData) items.get(position)).getId());
        params.putInt("searchOption", 8);
        PresentationNavigator.openSearchResults(context, params);
    }
}
