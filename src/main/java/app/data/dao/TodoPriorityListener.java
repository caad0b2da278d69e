/*
 * Passes check-state changes of a compound button on the to-do detail screen to the activity's
 * `priorityChanged`.
 */
package app.data.dao;

import android.widget.CompoundButton;

import com.velnevio.mydefaultpname.todos.TodoDetailActivity;

public final class TodoPriorityListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final TodoDetailActivity activity;

    public TodoPriorityListener(TodoDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every `kind` calls the same method with the same arguments, so `kind` has no effect on
        // behaviour. Any difference between buttons has to come from the `buttonView` that is
        // passed on.
        switch (kind) {
            case 0:
                activity.priorityChanged(buttonView, isChecked);
                return;
            case 1:
                activity.priorityChanged(buttonView, isChecked);
                return;
            default:
                activity.priorityChanged(buttonView, isChecked);
                return;
        }
    }
}
