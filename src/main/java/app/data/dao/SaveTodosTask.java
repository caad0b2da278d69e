package app.data.dao;

import com.velnevio.mydefaultpname.todos.TodoData;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

public final class SaveTodosTask implements Callable {
    public final TypedDaoProvider owner;
    public final Iterable todos;

    public SaveTodosTask(TypedDaoProvider owner, ArrayList todos) {
        this.owner = owner;
        this.todos = todos;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws SQLException {
        // The list is walked in order. An `SQLException` from one item ends the loop and
        // propagates out of `call`.
        Iterator<TodoData> iterator = todos.iterator();
        while (iterator.hasNext()) {
            ((Dao) owner.dao).createOrUpdate(iterator.next());
        }
        // The task has no result value; its only effect is the database writes.
        return null;
    }
}
