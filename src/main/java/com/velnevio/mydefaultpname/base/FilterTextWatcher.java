/*
 * Keeps a list screen filtered as the user types. Only afterTextChanged acts: it stores the new
 * text on the owner and restarts the owner's filter, or for kind 3 hands the text to
 * performSearch. Kinds other than 0, 1 and 3 fall to DagBaseRecyclerFragment.
 */
package com.velnevio.mydefaultpname.base;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refilters a list screen as its search text changes.
 * Kind 0: BaseRecyclerActivity, 1: BaseActivity2, 2: DagBaseRecyclerFragment, 3: BaseSearchActivity.
 */
@SuppressWarnings("rawtypes")
public final class FilterTextWatcher implements TextWatcher {
    private final Object owner;
    private final int kind;

    public FilterTextWatcher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit, including clearing the field, runs a full filter with the whole current text.
        String text = s.toString();
        switch (kind) {
            case 0: {
                BaseRecyclerActivity activity = (BaseRecyclerActivity) owner;
                activity.savedFilterText = text;
                activity.startFilter(text);
                break;
            }
            case 1: {
                BaseActivity2 activity = (BaseActivity2) owner;
                // Saved before filtering, so later refilters such as BoothSearchActivity's footer
                // tab clicks reuse the latest typed text.
                activity.savedFilterText = text;
                activity.startFilter(text);
                break;
            }
            // The search screen keeps no saved text; it only gets the performSearch call.
            case 3:
                ((BaseSearchActivity) owner).performSearch(text);
                break;
            default: {
                DagBaseRecyclerFragment fragment = (DagBaseRecyclerFragment) owner;
                fragment.savedFilterText = text;
                fragment.startFilter(text);
                break;
            }
        }
    }
}
