/*
 * Renders a list of strings as HTML-formatted text rows, using the layout in layoutResId. The
 * items field, not the list passed to the constructor, drives the count and the content. It and
 * layoutResId must therefore be assigned before the list is drawn.
 */
package presentation.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnevio.CASevents.R;

import java.util.List;

public final class StringListAdapter
extends ArrayAdapter {
    public List items;
    public int layoutResId;

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // The cast means every element of items must be a String, otherwise it throws
        // ClassCastException.
        return (String) this.items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView list_text;
        // The row is inflated once and its text view cached in a StringViewHolder tag. Recycled
        // rows read it back from that tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int currentListLayoutRes = this.layoutResId;
            convertView = inflater.inflate(currentListLayoutRes, parent, false);
            list_text = (TextView)convertView.findViewById(R.id.list_content);
            StringViewHolder viewHolder = new StringViewHolder();
            viewHolder.listContent = list_text;
            convertView.setTag(viewHolder);
        } else {
            list_text = ((StringViewHolder)convertView.getTag()).listContent;
        }
        // Each string is parsed as HTML, so markup such as tags renders as formatting rather than
        // as literal text.
        list_text.setText(Html.fromHtml((String)this.items.get(position)));
        return convertView;
    }

    public int getCount() {
        // The count comes from the items field, not from the list the constructor passes to
        // ArrayAdapter.
        return this.items.size();
    }

    public StringListAdapter(Context context, int resource, List list) {
        super(context, resource, list);
    }
}
