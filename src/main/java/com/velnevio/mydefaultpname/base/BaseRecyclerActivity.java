package com.velnevio.mydefaultpname.base;

import app.dispatch.SideIndexTouchListener;
import app.recycler.LabelOption;
import butterknife.BindView;
import sizing.SideIndexSizer;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.posters.PosterSearchActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Base Activity that displays a list of items using a RecyclerView with search capabilities, if applicable
 * @param <T> Object Type of list to display
 */
public abstract class BaseRecyclerActivity<T> extends BaseActivity implements AdapterView.OnItemClickListener{

	@BindView(R.id.recycler_list) RecyclerView recyclerView;
	@BindView(R.id.loading) View loading;
	@Nullable @BindView(R.id.default_search_layout) protected View defaultSearchLayout;
	
	public RecyclerView.LayoutManager mRecyclerAdapter;
	public LinkedHashMap<String, Integer> sectionMap = new LinkedHashMap<String, Integer>();
	public int sideIndexCount;
	public int sideIndexTextColor = Color.WHITE;
	public int sideIndexBackgroundColor = Color.BLACK;

	@Nullable @BindView(R.id.search_box) protected EditText filterText = null;
	@Nullable @BindView(R.id.bookmark_filter) ImageView bookmark = null;
	@Nullable @BindView(R.id.sideIndexHolder) View sideIndexHolder = null;
	@Nullable @BindView(R.id.sideIndex) LinearLayout sideIndex = null;
	@Nullable @BindView(R.id.tvSizerHeight) View tvSizer = null;
	@Nullable @BindView(R.id.tvSizerWidth) View tvSizerWidth = null;
	@Nullable @BindView(R.id.search_holder) View searchBar = null;

	/** Holds the current state of the filter button toggle. */
	public boolean bookmarkFilterOn = false;
	/** On rotation, this is the current filter keyword. */
	public CharSequence savedFilterText = null;
	/** Class that extends asynctask used to filter the list. */
	public FilterTask filterTask = null;
	/** Saves the scroll state of the listView on rotation. */
	public Parcelable savedListState = null;
	/**
	 * When false, buildSideIndex skips the index and only swaps the loading view for the list.
	 */
	public volatile boolean sideIndexEnabled = false;

    public final FilterTextWatcher filterWatcher = new FilterTextWatcher(this, 0);

	public abstract boolean hasTextFilter();	
	public abstract boolean hasBookmarkFilter();	
	
	public final RecyclerView getRecyclerView() {
		return recyclerView;
	}

	public int getLayoutResource() {
		return R.layout.default_recycler_search;
	}

	public List<T> getListItems() {
		return new ArrayList<>();
	}
	
	public boolean isPosterSearch() {
		return this instanceof PosterSearchActivity;
	}

	public final void hideBookmarkButton() {
		if (bookmark != null) { bookmark.setVisibility(View.GONE); }
	}

	/** A button at the right of the layout's filter footer (filter_footer, its radio group on the left), shown. */
	public final void addFooterButton(CharSequence label, View.OnClickListener listener) {
		ViewGroup footer = findViewById(R.id.filter_footer);
		android.widget.Button button = new android.widget.Button(this);
		button.setId(View.generateViewId());
		button.setText(label);
		button.setOnClickListener(listener);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		footer.addView(button, params);
		((RelativeLayout.LayoutParams) findViewById(R.id.footer_filter_group).getLayoutParams()).addRule(RelativeLayout.LEFT_OF, button.getId());
		footer.setVisibility(View.VISIBLE);
	}
	
	public void showLoadingState() {
		loading.setVisibility(View.VISIBLE);
		recyclerView.setVisibility(View.GONE);
		
		// Poster search clears the side index and collapses its holder to zero width; this needs
		// sideIndex and sideIndexHolder in the layout.
		if (isPosterSearch()) {
			sideIndex.removeAllViews();
			RelativeLayout.LayoutParams params1 =  (RelativeLayout.LayoutParams) sideIndexHolder.getLayoutParams();
			params1.width = 0;
			sideIndexHolder.setLayoutParams(params1);
		}
	}
	
	/** 
	 * Creates a new task to refilter the list.
	 * If a task is already running, it'll kill it and start anew.
	 * @param keyword Filter text, if applicable
	 */
	public final void startFilter(CharSequence keyword) {
		if (filterTask != null && !filterTask.isCancelled()) {
			filterTask.cancel(true);
		}

		filterTask = new FilterTask(this, 0);
		filterTask.execute(new CharSequence[]{keyword});
	}
	
	public final void setFilterTextColor(int color) {
		filterText.setTextColor(color);
	}
	
	public final void clearFilterText() {
		if (filterText != null) {
			if (filterText.getText() != null) {
				// Text is cleared only when c_2.F accepts the current text; a missing search box
				// is ignored.
				if (com.bumptech.glide.c_2.F(filterText.getText().toString())) {
					filterText.setText(null);
				}
			}
		}
	}

	/**
	 * Must run before the first onPause or onSaveInstanceState, which save mRecyclerAdapter's state
	 * without a null check.
	 */
	public final void setAdapter(RecyclerView.LayoutManager adapter) {
		mRecyclerAdapter = adapter;
		recyclerView.setLayoutManager(mRecyclerAdapter);
	}

	/**
	 * Shows the favorite star in its un-clicked state and turns the bookmark filter off.
	 */
	public final void showBookmarkButton() {
		// Not null-checked: subclasses returning true from hasBookmarkFilter need the bookmark
		// view in their layout.
		bookmark.setVisibility(View.VISIBLE);
		bookmarkFilterOn = false;
		analyticsTracker.displayImage(bookmark, "drawable://2131231004");
	}

	/** Must be overridden to filter the items. */
	public abstract List<T> filterItems(CharSequence keyword);
	
	/** Receives the filtered results. */
	public abstract void updateList(List<T> result);
	
    /** Counts up and displays the labels in the SideIndex. */
    public void buildSideIndex() {
		if (sideIndexEnabled) {
			sideIndex.removeAllViews();
	    	float textSize = getResources().getDimension(R.dimen.standard_text_small);
	    	sideIndexHolder.setBackground(new ColorDrawable(sideIndexBackgroundColor));
	    	
	    	List<T> listItems = getListItems();
	    	sideIndexCount=listItems.size();
	    	// With no items, no labels are drawn and the holder width is left as it was.
	    	if (sideIndexCount >= 1) {
		    	final View textSizerView = findViewById(R.id.tvSizerHeight);
		    	int textSizerHeight = textSizerView.getHeight();
		    	// Step is the number of items per label that fits. For example, 300 items with a
		    	// 1000 px holder and 20 px labels: 50 labels fit, step 6, labels at items 1, 7, 13
		    	// … 295.
		    	double mStepSize = sideIndexCount/((double) sideIndexHolder.getHeight()/textSizerHeight);
		        // Fewer items than fit gives a step below 1; clamping it means each item gets at
		        // most one label.
		        if (mStepSize < 1) { mStepSize = 1; }
		    	SideIndexTouchListener mSideIndexTouchListener = new SideIndexTouchListener(1, this, listItems);
		        for (double i=1; i <= sideIndexCount; i+=mStepSize) {
		        	// i counts from 1, hence the -1. Every list item must be a LabelOption or the
		        	// cast throws.
		        	String alpha = ((LabelOption) listItems.get((int) i - 1)).label;
		        	TextView tvSideBarItem = new TextView(this);
		        	tvSideBarItem.setText(alpha);
		        	tvSideBarItem.setTextColor(sideIndexTextColor);
		        	tvSideBarItem.setGravity(Gravity.CENTER);
		        	tvSideBarItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		        	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,0);
		            tvSideBarItem.setLayoutParams(params);
		        	tvSideBarItem.setOnTouchListener(mSideIndexTouchListener);
		            sideIndex.addView(tvSideBarItem);
		        }
		        sideIndex.setGravity(Gravity.CENTER);
		        
		        // Holder width comes from the tvSizerWidth view, measured without constraints,
		        // plus e_2.e(10.0F), not from the labels just added.
		        final View tvSizer = findViewById(R.id.tvSizerWidth);
		        tvSizer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		        SideIndexSizer.setWidth(com.bumptech.glide.e_2.e(10.0F) + tvSizer.getMeasuredWidth(), sideIndexHolder);
	    	}
    	}
    	// Runs whether or not the index was built, ending the loading state set by
    	// showLoadingState.
    	loading.setVisibility(View.GONE);
    	recyclerView.setVisibility(View.VISIBLE);
    }
    
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentViewAndBind(getLayoutResource());
		
		// Get any previous icicle if there is one
		if (icicle != null) {
			if (icicle.getParcelable("savedListState") != null) {
				savedListState = icicle.getParcelable("savedListState");
			}
			
			if (icicle.getCharSequence("savedFilterTextState") != null) {
				savedFilterText = icicle.getCharSequence("savedFilterTextState");
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Keeps the layout manager's saved state in the field; onSaveInstanceState saves it again instead of
		// this field.
		savedListState = mRecyclerAdapter.onSaveInstanceState();
	}
	
	@Override
	public void onRestoreInstanceState(Bundle icicle) {
		// Android calls this after onStart and before onResume, so the restored values are in
		// place when onResume filters.
		super.onRestoreInstanceState(icicle);
		
		if (icicle != null) {
			if (icicle.getParcelable("savedListState") != null) {
				savedListState = icicle.getParcelable("savedListState");
			}
			
			if (icicle.getCharSequence("savedFilterTextState") != null) {
				savedFilterText = icicle.getCharSequence("savedFilterTextState");
			}
		}
	}
	
    @Override
    public void onResume() {
        super.onResume();

        if (hasBookmarkFilter()) {
            // Showing the button also turns the bookmark filter off, so the filter started below
            // always runs with it off after a resume.
            showBookmarkButton();
        } else {
            hideBookmarkButton();
        }

        startFilter(savedFilterText);

        // hasTextFilter returning true requires the search box; without it, filterText is null
        // here.
        if (hasTextFilter()) {
            filterText.addTextChangedListener(filterWatcher);
        } else if (searchBar != null && hasBookmarkFilter()) {
            // INVISIBLE keeps the bar's space when a bookmark filter exists; GONE removes it from
            // the layout.
            searchBar.setVisibility(View.INVISIBLE);
        } else if (searchBar != null) {
            searchBar.setVisibility(View.GONE);
        }
    }
	
	@Override
	public void onSaveInstanceState(Bundle icicle) {
		super.onSaveInstanceState(icicle);
				
		// Save the instance of listView in case of rotation
		icicle.putParcelable("savedListState", mRecyclerAdapter.onSaveInstanceState());
		// May be null; onCreate and onRestoreInstanceState skip a null value.
		icicle.putCharSequence("savedFilterTextState", savedFilterText);
	}

	/** Toggles filtered view of favorites by the user. */
	public void toggleBookmarkFilter(View view) {
		// Flips the flag and the icon, then reruns the filter with savedFilterText.
		if (bookmarkFilterOn) {
			analyticsTracker.displayImage(bookmark, "drawable://2131231004");
			bookmarkFilterOn = false;
		} else {
			analyticsTracker.displayImage(bookmark, "drawable://2131231005");
			bookmarkFilterOn = true;
		}

		startFilter(savedFilterText);
	}

}
