package app.data.dao;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.todos.TodoData;

import app.recycler.ViewBinder;

public final class TodoItemBinder implements ViewBinder {
    @Override // app.recycler.ViewBinder
    public final void bind(View view, Object item, int position) {
        TodoData data = (TodoData) item;
        ((TextView) view).setText(data.getTitle());
    }

    /**
     * Only casts, so a view that is not a TextView throws ClassCastException.
     */
    @Override // app.recycler.ViewBinder
    public void bound(View view) {
        TextView textView = (TextView) view;
    }
}
