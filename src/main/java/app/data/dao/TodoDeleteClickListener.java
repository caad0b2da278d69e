/*
 * Sends a click on the to-do detail screen to its `deleteClicked`. `DebouncingOnClickListener`
 * drops repeated clicks that arrive in quick succession.
 */
package app.data.dao;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.velnevio.mydefaultpname.todos.TodoDetailActivity;

public final class TodoDeleteClickListener extends DebouncingOnClickListener {
    public final TodoDetailActivity activity;

    public TodoDeleteClickListener(TodoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.deleteClicked();
    }
}
