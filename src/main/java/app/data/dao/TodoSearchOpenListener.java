package app.data.dao;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.todos.TodoDetailActivity;
import com.velnevio.mydefaultpname.todos.TodoSearchActivity;

public final class TodoSearchOpenListener implements View.OnClickListener {
    public final TodoSearchActivity searchActivity;

    public TodoSearchOpenListener(TodoSearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onClick(View view) {
        int initialId = TodoDetailActivity.INITIAL_ID;
        // The search activity itself is the `Context` for both the intent and `startActivity`.
        Context context = this.searchActivity;
        Intent intent = new Intent(context, TodoDetailActivity.class);
        intent.putExtra("todo", (String)null);
        context.startActivity(intent);
    }
}
