/*
 * Shows a check icon on the right side of a compound button while it is checked, and clears all
 * four compound drawables when it is unchecked.
 */
package app.tasks;

import android.widget.CompoundButton;

import com.velnevio.CASevents.R;

public final class TaskCheckedListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            buttonView.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_baseline_check_24, 0);
        } else {
            buttonView.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
        }
    }
}
