package app.database;

import android.content.Context;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.Where;
import com.velnevio.mydefaultpname.EventScribeApplication;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes the rows of one table through the subclass's DAO. Queries come from
 * QueryParams, whose values are always bound as arguments. Database errors are logged and read
 * as "no rows".
 */
public abstract class DataLoader {
	public final OrmLiteSqliteOpenHelper helper;

	public DataLoader(Context context) {
		helper = EventDatabaseHelper.getInstance(context);
	}

	// For subclasses that fetch their DAO themselves; the helper comes from the application.
	public DataLoader(int unused) {
		this(EventScribeApplication.instance);
	}

	public abstract Dao getDao();

	// Null when the table has no single id column.
	public abstract String getIdColumn();

	public List query(QueryParams params) {
		try {
			return getDao().query(builderFor(params).prepare());
		} catch (SQLException e) {
			e.printStackTrace();
			return new ArrayList();
		}
	}

	public List queryAll() {
		try {
			return getDao().queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
			return new ArrayList();
		}
	}

	// The first matching row, or null.
	public Object findFirst(QueryParams params) {
		try {
			return getDao().queryForFirst(builderFor(params).prepare());
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	public Object findById(Object id) {
		try {
			String idColumn = getIdColumn();
			if (idColumn == null) {
				return getDao().queryForId(id);
			}
			QueryBuilder builder = getDao().queryBuilder();
			builder.where().eq(idColumn, new SelectArg(id));
			return getDao().queryForFirst(builder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	// Each row is a String array of the selected columns.
	public List<String[]> queryRaw(String sql) {
		try {
			return getDao().queryRaw(sql).getResults();
		} catch (SQLException e) {
			e.printStackTrace();
			return new ArrayList<String[]>();
		}
	}

	// Inserts the row, or updates it when its id already exists.
	public void save(Object data) {
		try {
			getDao().createOrUpdate(data);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void create(Object data) {
		try {
			getDao().create(data);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void update(Object data) {
		try {
			getDao().update(data);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void refresh(Object data) {
		try {
			getDao().refresh(data);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void delete(Object data) {
		try {
			getDao().delete(data);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	// Deletes the rows that match; empty params delete every row.
	public void deleteWhere(QueryParams params) {
		try {
			DeleteBuilder builder = getDao().deleteBuilder();
			applyConditions(builder, params);
			builder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets a where on the builder that ANDs "column = value" for each entry (IS NULL for a null
	 * value) and returns it, so callers can add further clauses.
	 */
	public Where buildWhere(StatementBuilder builder, Map conditions) throws SQLException {
		Where where = builder.where();
		int clauses = 0;
		for (Object o : conditions.entrySet()) {
			Map.Entry entry = (Map.Entry) o;
			equal(where, (String) entry.getKey(), entry.getValue());
			clauses++;
		}
		if (clauses > 1) {
			where.and(clauses);
		}
		return where;
	}

	public QueryBuilder builderFor(QueryParams params) throws SQLException {
		QueryBuilder builder = getDao().queryBuilder();
		if (params.distinct) {
			builder.distinct();
		}
		if (params.selectedColumns != null) {
			builder.selectColumns(params.selectedColumns);
		}
		for (String column : params.groupByColumns) {
			builder.groupBy(column);
		}
		if (params.orderBy != null) {
			builder.orderByRaw(params.orderBy);
		}
		if (params.limit != null) {
			builder.limit(params.limit.longValue());
		}
		applyConditions(builder, params);
		return builder;
	}

	private void applyConditions(StatementBuilder builder, QueryParams params) throws SQLException {
		if (!params.hasConditions()) {
			return;
		}
		Where where = buildWhere(builder, params.equalConditions);
		int clauses = params.equalConditions.isEmpty() ? 0 : 1;
		for (Object[] pair : params.notEqualConditions) {
			if (pair[1] == null) {
				where.isNotNull((String) pair[0]);
			} else {
				where.ne((String) pair[0], new SelectArg(pair[1]));
			}
			clauses++;
		}
		for (String column : params.notNullColumns) {
			where.isNotNull(column);
			clauses++;
		}
		for (Map.Entry<String, Iterable<?>> entry : params.inConditions.entrySet()) {
			List<SelectArg> args = new ArrayList<SelectArg>();
			for (Object value : entry.getValue()) {
				args.add(new SelectArg(value));
			}
			where.in(entry.getKey(), args);
			clauses++;
		}
		for (Map.Entry<String, Object> entry : params.lessThan.entrySet()) {
			where.lt(entry.getKey(), new SelectArg(entry.getValue()));
			clauses++;
		}
		for (Map.Entry<String, Object> entry : params.greaterThan.entrySet()) {
			where.gt(entry.getKey(), new SelectArg(entry.getValue()));
			clauses++;
		}
		if (!params.likeConditions.isEmpty()) {
			for (Map.Entry<String, String> entry : params.likeConditions.entrySet()) {
				where.like(entry.getKey(), new SelectArg("%" + entry.getValue() + "%"));
			}
			if (params.likeConditions.size() > 1) {
				where.or(params.likeConditions.size());
			}
			clauses++;
		}
		if (clauses > 1) {
			where.and(clauses);
		}
	}

	private static void equal(Where where, String column, Object value) throws SQLException {
		if (value == null) {
			where.isNull(column);
		} else {
			where.eq(column, new SelectArg(value));
		}
	}
}
