// Stands in for androidx.room.RoomSQLiteQuery: wraps a pooled real query.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class m_2 implements SupportSQLiteQuery {

    public final RoomSQLiteQuery b;

    private m_2(RoomSQLiteQuery query) {
        b = query;
    }

    /**
     * Unlike RoomSQLiteQuery, this stub has no release to return the acquired query to its pool.
     */
    public static m_2 a(int argumentCount, String sql) {
        return new m_2(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void N(int index) {
        b.bindNull(index);
    }

    public void h(int index, String value) {
        b.bindString(index, value);
    }

    @Override
    public String getSql() {
        return b.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        b.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return b.getArgCount();
    }
}
