package app.database;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Conditions, ordering and limits for one DataLoader query. Values are kept apart from the SQL
 * text; DataLoader binds each of them as a query argument.
 */
public final class QueryParams {
	// column -> value; a null value matches NULL.
	public final HashMap<String, Object> equalConditions = new LinkedHashMap<String, Object>();
	// {column, value} pairs, so one column can exclude several values.
	public final ArrayList<Object[]> notEqualConditions = new ArrayList<Object[]>();
	// column -> text; a row matches when any of these columns contains its text.
	public final HashMap<String, String> likeConditions = new LinkedHashMap<String, String>();
	public final HashMap<String, Iterable<?>> inConditions = new LinkedHashMap<String, Iterable<?>>();
	public final HashMap<String, Object> lessThan = new LinkedHashMap<String, Object>();
	public final HashMap<String, Object> greaterThan = new LinkedHashMap<String, Object>();
	public final ArrayList<String> notNullColumns = new ArrayList<String>();
	public final ArrayList<String> groupByColumns = new ArrayList<String>();
	public String[] selectedColumns;
	// Raw ORDER BY text, e.g. "lastName COLLATE NOCASE". It comes from code, never from input.
	public String orderBy;
	public Integer limit;
	public boolean distinct;

	// Search request fields, read from the bundle by parse().
	public Bundle bundle;
	public int searchMode;
	public String date;
	public Object trackName;
	public Object categoryName;
	public Object topicName;
	public Object presenterId;
	public Object sessionId;

	public QueryParams() {
	}

	public QueryParams(Bundle bundle) {
		this.bundle = bundle;
	}

	/**
	 * Reads the search fields from the bundle. Schedule codes ("scheduleCode2", "scheduleCode3",
	 * "scheduleCodeApp") and the session id become equality conditions.
	 */
	public final void parse() {
		if (bundle == null) {
			return;
		}
		searchMode = bundle.getInt("searchOption");
		date = bundle.getString("date");
		trackName = bundle.getString("trackName");
		categoryName = bundle.getString("categoryName");
		topicName = bundle.getString("topicName");
		presenterId = bundle.getString("presenterId");
		sessionId = bundle.getString("sessionId");
		// A session's list (a session row's "sessionId") keeps to that session's presentations.
		if (sessionId != null) {
			addEquals("sessionID", sessionId);
		}
		for (String key : bundle.keySet()) {
			if (key.startsWith("scheduleCode") && bundle.getString(key) != null) {
				addEquals(key, bundle.getString(key));
			}
		}
	}

	public final void addEquals(String column, Object value) {
		equalConditions.put(column, value);
	}

	public final void addNotEquals(String column, Object value) {
		notEqualConditions.add(new Object[] {column, value});
	}

	public final void addLike(String column, String text) {
		likeConditions.put(column, text);
	}

	public final void addIn(String column, Iterable<?> values) {
		inConditions.put(column, values);
	}

	public final void notNull(String column) {
		notNullColumns.add(column);
	}

	// Flag columns hold "1" for true.
	public final void whereTrue(String column) {
		addEquals(column, "1");
	}

	public final void groupBy(String column) {
		groupByColumns.add(column);
	}

	public final void orderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public final void selectColumns(String... columns) {
		selectedColumns = columns;
	}

	public final boolean hasConditions() {
		return !equalConditions.isEmpty() || !notEqualConditions.isEmpty() || !likeConditions.isEmpty()
				|| !inConditions.isEmpty() || !lessThan.isEmpty() || !greaterThan.isEmpty()
				|| !notNullColumns.isEmpty();
	}

	public final HashMap<String, Object> toWhereMap() {
		return new HashMap<String, Object>(equalConditions);
	}

	public final void clear() {
		equalConditions.clear();
		notEqualConditions.clear();
		likeConditions.clear();
		inConditions.clear();
		lessThan.clear();
		greaterThan.clear();
		notNullColumns.clear();
		groupByColumns.clear();
		selectedColumns = null;
		orderBy = null;
		limit = null;
		distinct = false;
	}

	public final QueryParams copy() {
		QueryParams copy = new QueryParams(bundle);
		copy.equalConditions.putAll(equalConditions);
		copy.notEqualConditions.addAll(notEqualConditions);
		copy.likeConditions.putAll(likeConditions);
		copy.inConditions.putAll(inConditions);
		copy.lessThan.putAll(lessThan);
		copy.greaterThan.putAll(greaterThan);
		copy.notNullColumns.addAll(notNullColumns);
		copy.groupByColumns.addAll(groupByColumns);
		copy.selectedColumns = selectedColumns;
		copy.orderBy = orderBy;
		copy.limit = limit;
		copy.distinct = distinct;
		copy.searchMode = searchMode;
		copy.date = date;
		copy.trackName = trackName;
		copy.categoryName = categoryName;
		copy.topicName = topicName;
		copy.presenterId = presenterId;
		copy.sessionId = sessionId;
		return copy;
	}
}
