/*
 * Shows LeadSettingsViewModel rows in the event_more_info_row layout, each with the item's iconRes
 * as its image and its page's title as its text. Rows the list scrolled away are reused in place
 * of new ones.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.CASevents.R;

import java.util.List;

/** The event info rows: each page's icon and title. */
public final class PageListAdapter extends ArrayAdapter<LeadSettingsViewModel> {

    public PageListAdapter(Context context, List<LeadSettingsViewModel> rows) {
        super(context, R.layout.event_more_info_row, rows);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Only when there is none is a new one inflated, with
        // attach false so that the list adds it itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.event_more_info_row, parent, false);
        // Both fields are read without a null check, so an item whose page is null fails here.
        LeadSettingsViewModel item = getItem(position);
        ((ImageView) row.findViewById(R.id.row_icon_iv)).setImageResource(item.iconRes);
        ((TextView) row.findViewById(R.id.row_title_tv)).setText(item.page.getTitle());
        return row;
    }
}
