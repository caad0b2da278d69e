/*
 * Spinner adapter for states, whose dropdown has fixed "UNITED STATES" and "CANADA" header rows at
 * positions 0 and 52. plainMode must be set before the dropdown opens, because a null value fails
 * on unboxing.
 */
package presentation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnevio.CASevents.R;

import java.util.List;

public final class StateSpinnerAdapter
extends ArrayAdapter {
    public int selectedIndex;
    public Context context;
    public Boolean plainMode;

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // In plain mode, the selected position shows an empty new TextView and every other
        // position uses the default dropdown view.
        if (this.plainMode.booleanValue()) {
            View placeholder = new TextView(this.context);
            if (position == this.selectedIndex) {
                placeholder.setVisibility(View.VISIBLE);
            } else {
                placeholder = super.getDropDownView(position, null, parent);
            }
            return placeholder;
        }
        // Header positions always get a fresh inflation, because a recycled view may be a default
        // item view without the state_item text view.
        if (convertView == null || position == 0 || position == 52) {
            convertView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.state_spinner_dropdown_item, null);
        }
        TextView textView = (TextView)convertView.findViewById(R.id.state_item);
        if (position == 0) {
            textView.setText("UNITED STATES");
            // Both header rows use this same fixed colour. CANADA also gets extra top padding that
            // sets it apart from the states above it.
            textView.setTextColor(-7829368);
        } else if (position == 52) {
            textView.setText("CANADA");
            textView.setTextColor(-7829368);
            textView.setPadding(20, 40, 0, 20);
        } else {
            // Ordinary items ignore both convertView and the inflated layout and use the default
            // dropdown view.
            convertView = super.getDropDownView(position, null, parent);
        }
        return convertView;
    }

    public StateSpinnerAdapter(Context context, int resource, List list) {
        super(context, resource, list);
    }
}
