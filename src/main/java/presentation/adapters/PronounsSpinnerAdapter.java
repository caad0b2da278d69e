/*
 * Spinner adapter over the pronoun strings, using one layout for the closed spinner and its
 * drop-down. Only the drop-down's first row is recoloured, to mark it as the prompt.
 */
package presentation.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnevio.CASevents.R;

import java.util.List;

/** The pronouns choices; the first entry is the "Select pronouns" prompt, drawn grey. */
public final class PronounsSpinnerAdapter extends ArrayAdapter<String> {

    public PronounsSpinnerAdapter(Context context, List<String> pronouns) {
        super(context, R.layout.attendee_profile_spinner_textview, pronouns);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Passes null instead of convertView so each drop-down row is a new view; a reused row 0
        // view would keep its prompt colour on other rows.
        TextView view = (TextView) super.getDropDownView(position, null, parent);
        if (position == 0) {
            view.setTextColor(-7829368);
        }
        return view;
    }
}
