// Stands in for androidx.fragment.app.ListFragment.
package androidx.fragment.app;

import android.view.View;
import android.widget.ListView;

public class t1_2 extends ListFragment {

    /** Called when a list row is clicked. */
    public void i(ListView listView, View view, int position) {
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        i(listView, view, position);
    }
}
