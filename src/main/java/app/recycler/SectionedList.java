/*
 * Declares what a sectioned list source supplies to a recycler screen: sections, a side index,
 * filtering by a constraint, search support, config and listener setters, adapter creation, reset
 * and messages. The lists are raw ArrayLists, so callers cast their elements.
 */
package app.recycler;

import android.content.Context;

import app.database.DataLoader;
import app.database.QueryParams;

import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public interface SectionedList {
  ArrayList getSections();
  ArrayList getSideIndex();
  boolean hasBookmark();
  ArrayList filterSections(CharSequence constraint, DataLoader savedSorted, boolean includeDilling);
  boolean supportsSearch();
  void setConfig(RecyclerConfig config);

  void setListener(QueryParams listener);
  RecyclerAdapter createAdapter(BaseRecyclerActivity activity, List data, BaseRecyclerActivity config);
  void reset();

  void showMessage(Context context, int id);
}
