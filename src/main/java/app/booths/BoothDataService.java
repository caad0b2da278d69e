/*
 * Loads booth rows through the DataLoader base, using the BoothData DAO with "boothID" as the id
 * column. It also collects the distinct keywords that booths list in their pipe-separated keyword
 * field, optionally filtered by a search string.
 */
package app.booths;

import android.content.Context;

import app.database.DataLoader;
import app.database.EventDatabaseHelper;
import app.database.QueryParams;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import sorting.SortComparator;

public final class BoothDataService extends DataLoader {

	public static final String SEARCH_FIELDS[] = {
			"companyName", "companyBoothNumber", "companyKeywords",
			"companyCity", "companyState", "companyCountry",
			"companyEmail", "companyFacebook", "companyTwitter",
			"internalSearchField", "companyDescriptionLong"};
	
	public Dao dao = null;
	
	public BoothDataService(Context context) {
		super(context);
		dao = ((EventDatabaseHelper) helper).daoOf(BoothData.class);
	}

	@Override
	public final String getIdColumn() {
		return "boothID";
	}
	
	/**
	 * Mutates the caller's queryParams before querying: it adds a non-empty, non-null keyword
	 * filter and turns on distinct.
	 */
	public final ArrayList searchCompanyKeywords(QueryParams queryParams, CharSequence q) {
		queryParams.addNotEquals("companyKeywords", "");
		queryParams.notNull("companyKeywords");
		queryParams.distinct = true;
		List booths = query(queryParams);
		
		ArrayList matches = new ArrayList<>();
		for (BoothData boothData : (List<BoothData>)booths) {
			String keywordsPipeSeperated = boothData.getCompanyKeywords();
			
			// split takes a regex, so the pipe is escaped; "a|b" yields "a" and "b".
			String[] keywords = keywordsPipeSeperated.split("\\|");
			for (String keyword: keywords) {
				// matches holds trimmed keywords, so the duplicate check compares trimmed forms
				// and " Solar" then "Solar" add one entry; the check is case-sensitive, so "solar"
				// is added as well.
				if ( com.bumptech.glide.c_2.F(keyword) && !matches.contains(keyword.trim())) {
					if (q != null && !"".equals(q)) {
						// Case-insensitive substring match, so q "sol" keeps "Solar Panels".
						if (keyword.toUpperCase().contains(q.toString().toUpperCase())) {
							matches.add(keyword.trim());
						}
					} else {
						matches.add(keyword.trim());
					}
				}
			}		
		}
		
		Collections.sort(matches, new SortComparator(25));
		return matches;
	}
	
	@Override
	public final Dao getDao() {
		return dao;
	}
}
