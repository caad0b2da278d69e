package filters;

import android.content.Context;
import android.widget.ListAdapter;

import app.database.DataLoader;
import app.database.QueryParams;

import com.velnevio.mydefaultpname.base.BaseActivity2;

import java.util.List;

/** One way of narrowing a list screen's rows: it queries the items and builds their adapter. */
public interface ListFilter {
    void reset();

    boolean isEnabled();

    String getTitle();

    void setQuery(QueryParams query);

    List filterItems(CharSequence constraint, DataLoader loader, boolean bookmarked);

    void onItemClick(Context context, int position);

    boolean hasBookmark();

    ListAdapter createAdapter(BaseActivity2 parent);

    void setListener(FilterListener listener);
}
