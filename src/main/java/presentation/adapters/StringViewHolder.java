package presentation.adapters;

import android.widget.TextView;

/** The text view of a recycled StringListAdapter row. */
final class StringViewHolder {
    public TextView listContent;
}
