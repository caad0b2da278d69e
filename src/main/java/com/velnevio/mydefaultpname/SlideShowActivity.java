/*
 * Loads the presentation named by the "presentationID" extra and wires a SlideAdapter to list its
 * slides, then shows slide 1. The adapter calls back through SlideHost.showSlide, which records
 * the current slide and asks the tracker to display that slide's image from the presentation's v3
 * URL. saveDrawing keeps a copy of a page's drawing paths under its page key.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.ListView;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.slides.SlideHost;
import presentation.adapters.SlideAdapter;
import slidedrawing.SlideDrawing;

/**
 * The slide viewer: one speaker's slides of a presentation ("presentationID", "updatedSlides",
 * "selectedSpeakerIDExtra"), the slide shown above its thumbnails, the drawing on each slide and the
 * drawings saved by page key.
 */
public class SlideShowActivity extends BaseActivity implements SlideHost {

	/**
	 * Drawings keyed by int; a SparseArray avoids boxing the keys.
	 */
	public final SparseArray<SlideDrawing> drawings = new SparseArray<>();
	/**
	 * Slide numbers start at 1, as onCreate shows.
	 */
	public int currentSlide;
	public final Map<String, List<Object>> savedDrawings = new HashMap<>();
	public Presentation presentation;
	public boolean updatedSlides;
	public int selectedSpeakerId;
	public ImageView slideImage;

	@Override
	public void initViews() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slide_show);
		presentation = new PresentationDao(getApplicationContext(), getConference2())
				.getPresentation(getIntent().getStringExtra("presentationID"));
		// Both extras default when absent: false for updatedSlides and 0 for the speaker ID.
		updatedSlides = getIntent().getBooleanExtra("updatedSlides", false);
		selectedSpeakerId = getIntent().getIntExtra("selectedSpeakerIDExtra", 0);
		slideImage = findViewById(R.id.slide_image);
		SlideAdapter adapter = new SlideAdapter(this, R.layout.list_slides, R.id.slide_index);
		adapter.host = this;
		adapter.presentation = presentation;
		// updatedSlides and the speaker ID are the same two values showSlide puts into each URL.
		adapter.flag = updatedSlides;
		adapter.displayType = selectedSpeakerId;
		// The tracker also serves as the adapter's image loader.
		adapter.imageLoader = analyticsTracker;
		adapter.inflater = getLayoutInflater();
		((ListView) findViewById(R.id.slide_list)).setAdapter(adapter);
		// Runs after the adapter is set, so the large image and the thumbnails start loading
		// together.
		showSlide(1);
	}

	@Override
	public void showSlide(int number) {
		currentSlide = number;
		// The number becomes text by concatenation; for example, slide 3 is requested as "3" with
		// the stored update flag and speaker ID.
		analyticsTracker.displayImage(slideImage, presentation.getFilenameURLv3("" + number, updatedSlides, selectedSpeakerId));
	}

	public void saveDrawing(List<Object> paths, String pageKey) {
		// Copies the list so later changes to the caller's paths do not alter the saved drawing;
		// saving again under the same page key overwrites the earlier copy.
		savedDrawings.put(pageKey, new ArrayList<>(paths));
	}
}
