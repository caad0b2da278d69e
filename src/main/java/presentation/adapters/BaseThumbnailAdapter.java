/*
 * A single list adapter built from sections. Each section is a header row followed by the rows of
 * its own adapter. Every position lookup walks the sections in order, subtracting each section's
 * size until the position falls inside one. View types are offset so that each section's types
 * stay distinct.
 */
package presentation.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A list in sections: each section is a header row (from headerAdapter) followed by the rows of
 * its own adapter. sections holds the items grouped by key while subclasses build it.
 */
public class BaseThumbnailAdapter extends BaseAdapter {

    /**
     * Headers use type 0, and section row types start at 1.
     */
    public static final int TYPE_SECTION_HEADER = 0;

    public final Map sections = new LinkedHashMap();
    public ArrayAdapter<String> headerAdapter;
    private final List<Adapter> sectionAdapters = new ArrayList<>();

    /**
     * headerAdapter must be set first. Header i pairs with the section adapter added i-th.
     */
    public void addSection(String section, Adapter adapter) {
        headerAdapter.add(section);
        sectionAdapters.add(adapter);
    }

    @Override
    public Object getItem(int position) {
        // With sections A of 2 rows and B of 3, position 4 skips A's size of 3, becomes 1, and
        // returns B's item 0.
        for (int i = 0; i < sectionAdapters.size(); i++) {
            Adapter adapter = sectionAdapters.get(i);
            int size = adapter.getCount() + 1;
            if (position == 0) {
                return headerAdapter.getItem(i);
            }
            if (position < size) {
                return adapter.getItem(position - 1);
            }
            position -= size;
        }
        // A position past the end gives null.
        return null;
    }

    @Override
    public int getCount() {
        int total = 0;
        for (Adapter adapter : sectionAdapters) {
            total += adapter.getCount() + 1;
        }
        return total;
    }

    @Override
    public int getViewTypeCount() {
        // Counts one type for headers plus every type of every section adapter.
        int total = 1;
        for (Adapter adapter : sectionAdapters) {
            total += adapter.getViewTypeCount();
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        // If A has one view type, B's type 0 becomes 2. Type 1 stays with A's rows.
        int type = 1;
        for (Adapter adapter : sectionAdapters) {
            int size = adapter.getCount() + 1;
            if (position == 0) {
                return TYPE_SECTION_HEADER;
            }
            if (position < size) {
                return type + adapter.getItemViewType(position - 1);
            }
            position -= size;
            type += adapter.getViewTypeCount();
        }
        // A position outside every section gives -1.
        return -1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows are the only disabled positions.
        return getItemViewType(position) != TYPE_SECTION_HEADER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        for (int i = 0; i < sectionAdapters.size(); i++) {
            Adapter adapter = sectionAdapters.get(i);
            int size = adapter.getCount() + 1;
            if (position == 0) {
                // convertView is passed on unchanged; the type offsets above keep headers and each
                // section's rows from being recycled into each other.
                return headerAdapter.getView(i, convertView, parent);
            }
            if (position < size) {
                return adapter.getView(position - 1, convertView, parent);
            }
            position -= size;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever sections are added.
        return position;
    }
}
