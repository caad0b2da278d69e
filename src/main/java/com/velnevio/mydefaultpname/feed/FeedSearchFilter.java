package com.velnevio.mydefaultpname.feed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Filters feed posts by the date bar value and a search text. dateFilter "-" keeps posts before
 * startDate, "+" posts after endDate, a M/d/yyyy value that day's posts, null every post.
 */
public final class FeedSearchFilter {
	public String dateFilter;
	public long startDate;
	public long endDate;

	public List<FeedData> filter(List<FeedData> items, CharSequence filterText) {
		List<FeedData> result = new ArrayList<>();
		if (items == null) {
			return result;
		}
		String text = filterText == null ? "" : filterText.toString().trim().toLowerCase(Locale.US);
		SimpleDateFormat day = new SimpleDateFormat("M/d/yyyy", Locale.US);
		for (FeedData post : items) {
			if (matchesDate(post, day) && matchesText(post, text)) {
				result.add(post);
			}
		}
		return result;
	}

	private boolean matchesDate(FeedData post, SimpleDateFormat day) {
		if (dateFilter == null) {
			return true;
		}
		long time = post.getTimeMills();
		if ("-".equals(dateFilter)) {
			return time < startDate;
		}
		if ("+".equals(dateFilter)) {
			// endDate is midnight of the last day, so "+" starts the day after it.
			return time >= endDate + 24L * 60 * 60 * 1000;
		}
		String postDay = post.getFilterDate() != null && post.getFilterDate().trim().length() > 0
				? post.getFilterDate().trim() : day.format(new Date(time));
		return dateFilter.equals(postDay);
	}

	private static boolean matchesText(FeedData post, String text) {
		if (text.length() == 0) {
			return true;
		}
		for (String field : new String[] {post.getText(), post.getTitle(), post.getFirstName(), post.getLastName(),
				post.getOrganization()}) {
			if (field != null && field.toLowerCase(Locale.US).contains(text)) {
				return true;
			}
		}
		return false;
	}
}
