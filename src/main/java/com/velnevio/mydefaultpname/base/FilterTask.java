/*
 * Runs one screen's filtering off the main thread: the owner and kind given at construction pick
 * which owner method builds the result in doInBackground and which one receives it in
 * onPostExecute on the main thread. Kinds 0, 1 and 3 each name one owner class, and every other
 * value, not only 2, falls to BaseActivity2. These kind numbers do not match FilterTextWatcher's,
 * where 1 is BaseActivity2 and the fragment is the fallback.
 */
package com.velnevio.mydefaultpname.base;

import android.os.AsyncTask;

import java.util.List;

/**
 * Filters a list screen's items off the main thread and hands the result back.
 * Kind 0: BaseRecyclerActivity, 1: DagBaseRecyclerFragment, 2: BaseActivity2, 3: BaseSearchActivity.
 */
@SuppressWarnings({"rawtypes", "unchecked", "deprecation"})
public final class FilterTask extends AsyncTask<CharSequence, Void, Object> {
    private final Object owner;
    private final int kind;

    public FilterTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected Object doInBackground(CharSequence... keywords) {
        // Only the first keyword is used; with no arguments the owner is asked to filter with
        // null.
        CharSequence keyword = keywords != null && keywords.length > 0 ? keywords[0] : null;
        switch (kind) {
            case 0:
                // The owner must be of the class its kind names; a mismatch fails here with a
                // ClassCastException on the background thread.
                return ((BaseRecyclerActivity) owner).filterItems(keyword);
            case 1:
                return ((DagBaseRecyclerFragment) owner).filterItems(keyword);
            case 3:
                return ((BaseSearchActivity) owner).buildResults(keyword);
            default:
                return ((BaseActivity2) owner).loadItems(keyword);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (isCancelled()) {
            return;
        }
        switch (kind) {
            case 0:
                ((BaseRecyclerActivity) owner).updateList((List) result);
                break;
            case 1:
                ((DagBaseRecyclerFragment) owner).updateList(result);
                break;
            case 3:
                // Only the search activity guards against a null result; the other owners get null
                // passed on as it came back.
                if (result != null) {
                    BaseSearchActivity activity = (BaseSearchActivity) owner;
                    activity.setupAdapter((List) result);
                    activity.showResults();
                }
                break;
            default:
                ((BaseActivity2) owner).showItems((List) result);
                break;
        }
    }
}
