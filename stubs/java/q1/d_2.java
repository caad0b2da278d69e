// Stands in for SupportSQLiteQuery (c = getSql, d = bindTo); a query binding nothing has no args.
package q1;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public interface d_2 extends SupportSQLiteQuery {
    String c();

    void d(SupportSQLiteProgram statement);

    @Override
    default String getSql() {
        return c();
    }

    @Override
    default void bindTo(SupportSQLiteProgram statement) {
        d(statement);
    }

    @Override
    default int getArgCount() {
        return 0;
    }
}
