/*
 * Routes touch events on the to-do detail screen to one of three activity handlers by `kind`: 0
 * for the start time, 1 for the date, any other value for the owner. The handler's boolean is
 * returned unchanged, so the activity decides whether the touch is consumed.
 */
package app.data.dao;

import android.view.MotionEvent;
import android.view.View;

import com.velnevio.mydefaultpname.todos.TodoDetailActivity;

public final class TodoDetailTouchListener implements View.OnTouchListener {

    public final int kind;
    public final TodoDetailActivity activity;

    public TodoDetailTouchListener(TodoDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent ev) {

        // When the handler returns true, the event is consumed and later events of the same
        // gesture keep coming to this listener.
        switch(this.kind) {
            case 0:
                return this.activity.timeStartClicked(ev);
            case 1:
                return this.activity.dateClicked(ev);
            default:
                return this.activity.ownerClicked(ev);
        }
    }
}
