/*
 * Groups list items into sections keyed by a letter or a number range for a sectioned list. The
 * string constructor buckets plain strings by their first character. The booth constructor buckets
 * BoothData by booth-number range (sort 2) or by the first letter of the sort or display name
 * (sort 1). It then reorders the keys with PosterComparator, puts any "@" section first, and adds
 * one BoothSectionAdapter per section through the inherited sections map and addSection.
 */
package app.booths;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.fragment.app.d0_2;

import app.booths.sections.BoothSectionAdapter;
import comparators.PosterComparator;
import app.imageloader.ImageLoaderManager;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.Conference;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import presentation.adapters.BaseThumbnailAdapter;
import presentation.adapters.StringListAdapter;

public final class BoothIndexAdapter extends BaseThumbnailAdapter {

	/**
	 * In the string constructor these are NFD-normalized copies of the input; in the booth
	 * constructor, a copy of the passed list.
	 */
	public ArrayList items = null;

	public BoothIndexAdapter() {
	}

	@SuppressWarnings("unchecked")
	public BoothIndexAdapter(Context context, int resId, List indexItems) {
		ArrayList temp = new ArrayList<>();

		for (String value : (List<String>) indexItems) {
			// NFD splits an accented letter into a base letter plus a combining mark, so charAt(0)
			// below gives "E" for "É" and the item joins the E section.
			temp.add(Normalizer.normalize(value, Normalizer.Form.NFD));
		}

		items = temp;

		headerAdapter = new ArrayAdapter<>(context, R.layout.list_header_dark);

		// indexer carries over between iterations, so a null or empty string joins the previous
		// item's section; such an item is dropped if it comes before any non-empty one.
		String indexer = "";
		for (int i = 0; i < items.size(); i++) {

			if (items.get(i) != null && 
					!((String) items.get(i)).isEmpty()) {
				String unformattedIndexKey = (String) items.get(i);
				String indexKey = "" + unformattedIndexKey.charAt(0);
				indexer = indexKey.toUpperCase();
			}
			
			if (!indexer.isEmpty()) {
				if (!sections.containsKey(indexer)) {
					List list = new ArrayList<>();
					list.add((String) items.get(i));
					sections.put(indexer, list);
				} else {
					((List) sections.get(indexer)).add(items.get(i));
				}
			}
		}

		for (String str : (Set<String>) sections.keySet()) {
			List temp2 = (List) sections.get(str);
			StringListAdapter adapter = new StringListAdapter(context, resId, temp2);
			adapter.items = temp2;
			adapter.layoutResId = resId;
			addSection(str, adapter);
		}

	}

	@SuppressWarnings("unchecked")
	public BoothIndexAdapter(d0_2 context, List items, BoothDataService helper, int resId, ImageLoaderManager imageLoader,
							 boolean bookmarkEnabled, boolean visitedEnabled, Conference conference, int sort) {

		this.items = new ArrayList<>(items);

		headerAdapter = new ArrayAdapter<>(context, R.layout.list_header_dark);
			
		String indexer = "";

		if (sort == 2) {

			// Booth numbers are grouped in hundreds unless the sampled number parses below 100, in
			// which case they are grouped in tens; a non-numeric sample keeps hundreds.
			int factor = 100;
			// check a booth number to find out what bucket size to use
			if (this.items.size() > 0) {
				BoothData boothData = (BoothData) android.support.v4.media.b_2.f(1, this.items);
				String boothNum = boothData.getCompanyBoothNumber();

				if (com.bumptech.glide.c_2.F(boothNum)) {
					try {
						if (Integer.parseInt(boothNum) < 100) {
							factor = 10;
						}
					} catch (NumberFormatException nfe) {
						;
					}
				}
			}
			
			for (int i = 0; i < this.items.size(); i++) {

				String indexKey;
				String boothNumber = ((BoothData) this.items.get(i)).getCompanyBoothNumber();
				if (com.bumptech.glide.c_2.F(boothNumber)) {
					int bucketVal = 0;
					// "([0-9]*)" can match the empty string, so find() succeeds at index 0 even
					// for "A12", its group is "" and bucketVal stays 0. Only leading digits count,
					// so "215B" with factor 100 gives (215/100)*100 = 200.
					Matcher matcher = Pattern.compile("([0-9]*)").matcher(boothNumber);
					String boothNumberNumericOnly = "";							
					if(matcher.find() && !(matcher.group(1).equals(""))) {
						boothNumberNumericOnly = matcher.group(1);
						bucketVal = (Integer.parseInt(boothNumberNumericOnly)/factor)*factor;
					}
					indexKey = Integer.toString(bucketVal);
				} else {
					// Otherwise the booth lands in section "0", the same section as a number with
					// no leading digits.
					indexKey = "0";
				}

				if (!sections.containsKey(indexKey)) {
					List list = new ArrayList<>();
					list.add((BoothData) this.items.get(i));
					sections.put(indexKey, list);

				} else {
					((List) sections.get(indexKey)).add(this.items.get(i));
				}	
			}

		} else if (sort == 1) {

			for (int i = 0; i < this.items.size(); i++) {

				// Takes the first character of getNameSort when c_2.F accepts it, else that of the
				// display name; upper-casing merges "a" and "A" into one section.
				String alphabeticalIndexKey = com.bumptech.glide.c_2.F(((BoothData) this.items.get(i)).getNameSort()) ?
						"" + ((BoothData) this.items.get(i)).getNameSort().charAt(0): "" +
						((BoothData) this.items.get(i)).getCompanyDisplayName(false).charAt(0);
				indexer = alphabeticalIndexKey.toUpperCase();

				if (!sections.containsKey(indexer)) {

					List list = new ArrayList<>();
					list.add((BoothData) this.items.get(i));
					sections.put(indexer, list);
				} else {
					((List) sections.get(indexer)).add(this.items.get(i));
				}		
			}
		}

		// Keys are first copied into natural order, then re-sorted by PosterComparator(8), and the
		// result is written back into sections before the adapters are built.
		TreeMap sortedSectionKeys = new TreeMap<>(sections);
		TreeMap sortedPriorityKeys= new TreeMap<>(new PosterComparator(
				8));
		sortedPriorityKeys.putAll(sortedSectionKeys);
		sections.clear();
		sections.putAll(sortedPriorityKeys);

		// The "@" section is added first and then removed from the map, so the loop below doesn't
		// add it a second time; its booths are sorted with PosterComparator(9).
		if (sections.containsKey("@")) {
			List priorityKeys = (List) sections.get("@");
			Collections.sort(priorityKeys, new PosterComparator(9));

			addSection("@", new BoothSectionAdapter(context, priorityKeys,
					helper, resId, imageLoader, bookmarkEnabled, visitedEnabled,
					conference));
			sections.remove("@");
		}
		for (String str : (Set<String>) sections.keySet()) {
			addSection(str, new BoothSectionAdapter(context, (List) sections.get(str),
					helper, resId, imageLoader, bookmarkEnabled, visitedEnabled,
					conference));
		}
		
		
		ArrayList temp = new ArrayList<>(this.items);
	}

}
