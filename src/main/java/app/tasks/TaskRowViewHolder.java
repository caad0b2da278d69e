/*
 * Holds the child views of one task row. It is stored as the row's tag so TaskListAdapter can skip
 * findViewById when a row is reused.
 */
package app.tasks;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

public final class TaskRowViewHolder {
    public TextView titleView;
    public ImageView iconView;
    public ImageView completedView;
    public TextView pointsView;
    public TextView pointsLabelView;
    public TextView pointsCompletedView;
    public Group pointsHolder;
    public Group pointsCompletedHolder;
    public ImageView newFlagView;
}
