package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A queued list task, ordered by SortComparator(28): tasks with a list first, then headers, then
 * larger start, then smaller end.
 */
public class RecyclerTask {
    public RecyclerView recyclerView;
    public boolean isHeader;
    public int start;
    public int end;
}
