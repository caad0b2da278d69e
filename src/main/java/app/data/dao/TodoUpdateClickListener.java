/*
 * Sends a click on the to-do detail screen to its `updateClicked`. `DebouncingOnClickListener`
 * drops repeated clicks that arrive in quick succession.
 */
package app.data.dao;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.velnevio.mydefaultpname.todos.TodoDetailActivity;

public final class TodoUpdateClickListener extends DebouncingOnClickListener {
    public final TodoDetailActivity activity;

    public TodoUpdateClickListener(TodoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.updateClicked();
    }
}
