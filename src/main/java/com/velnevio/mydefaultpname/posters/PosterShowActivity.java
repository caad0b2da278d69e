/*
 * Shows one poster full screen in a WebView and lets the user take notes, toggle captions and
 * audio, see its bookmark state and share it. onCreate reads the PosterData from the "posterData"
 * intent extra and wires the views and a footer whose navigate and notes options switch toolState
 * through onCheckedChanged. onResume reloads the row through the DAO and renders the cached poster
 * image, and onPause writes the notes back, queues sync records and updates the row. Audio plays
 * elsewhere: the activity sends play, pause and resume events and redraws its toggle when EventBus
 * delivers state, stop and complete events.
 */
package com.velnevio.mydefaultpname.posters;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.c_2;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.j256.ormlite.dao.Dao;

import f0.j_2;

import events.PosterDataEvent;

import graphics.BitmapScaler;

import h0.i_2;

import androidx.core.graphics.drawable.DrawableCompat;

import app.filter.FilterFooter;
import app.filter.FilterFooterBuilder;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

import navigation.PresentationNavigator;

import app.sync.PosterImageUrlFactory;
import cache.MemoryCacheManager;

import poster.PosterRunnable;
import poster.PosterClickListener;
import poster.PosterLoadTask;

import events.AudioPlayEvent;
import events.AudioPauseEvent;
import events.AudioResumeEvent;
import events.AudioStateEvent;
import events.AudioStopEvent;
import events.AudioCompleteEvent;

import ph.d_2;

public class PosterShowActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener {

	public static final int DEFAULT_STATE;

	static {
		DEFAULT_STATE = 0;
	}

	public PosterData posterData;
	public Dao posterDao;
	/**
	 * Set in onPause when the notes differ from savedNotes and cleared in each onResume, so it
	 * covers one pause cycle.
	 */
	public boolean notesChanged;
	public boolean notesVisible;
	/**
	 * Notes as loaded in onCreate, never null; onPause compares against it to decide whether notes
	 * must be synced.
	 */
	public String savedNotes;
	/**
	 * 1 while navigating and 2 while the notes editor is open; saved and restored under the
	 * "toolState" key.
	 */
	public int toolState;
	public WebView posterWebView;
	public EditText notesEditText;
	public ImageView ccToggleButton;
	public ImageView audioToggleButton;
	public ImageView posterBookmarkButton;
	public boolean audioLoaded;
	public boolean audioPlaying;
	// poster caption text views
	public CardView subTitleCardView;
	public TextView subTitleTextView;

	/**
	 * Decoded in onCreate only when the poster has audio; onResume shows them under the same
	 * hasAudio check.
	 */
	public Bitmap pauseBitmap;
	public Bitmap playBitmap;

	public ImageView bookmarkImage;
	
	/**
	 * This instance, built with 0, serves the bookmark button; the captions button gets its own
	 * instance built with 1.
	 */
	public final PosterClickListener clickListener = new PosterClickListener(this, 0);

	public PosterShowActivity() {
		super();
		this.posterData = null;
		this.posterDao = null;
		this.notesChanged = false;
		this.notesVisible = true;
		this.savedNotes = null;
		this.toolState = 1;
		this.posterWebView = null;
		this.bookmarkImage = null;
		this.posterBookmarkButton = null;
		this.notesEditText = null;
		this.pauseBitmap = null;
		this.playBitmap = null;
		this.ccToggleButton = null;
		this.audioToggleButton = null;
		this.subTitleCardView = null;
		this.subTitleTextView = null;
		this.audioLoaded = false;
		this.audioPlaying = false;
	}

	@Override
	public void initViews() {
		menuHelper = BitmapScaler.create(14, getConference2());
	}
	
	/**
	 * Starts from the actionbar button colour resource and, only for next-gen configs, passes it
	 * with the nav foreground string to c_2.f; the result tints the footer and the audio toggle.
	 */
	public int getNavigationColor() {
		String opulatedColor = getConfigInfo2().getNavFgColor();
		int colorPrev = j_2.getColor(this,
				R.color.ios_actionbar_button);
		return getConfigInfo2().hasNextGenVersion() ? c_2.f(colorPrev, opulatedColor)
				: colorPrev;
	}

	/**
	 * Hiding the editor keeps its text, which onPause still reads.
	 */
	public void gotoNav(View omg) {
		toolState = 1;
		notesEditText.setVisibility(View.GONE);
	}

	public void gotoNotes(View omg) {
		toolState = 2;
		notesEditText.setVisibility(View.VISIBLE);
		// The soft keyboard is forced open only when the device has no hardware keyboard, and the
		// window keeps it visible only if the editor takes focus.
		if (EventScribeApplication.instance.getResources().getConfiguration().keyboard == Configuration.KEYBOARD_NOKEYS) {
			InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
			if (notesEditText.requestFocus()) {
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// find which radio button is selected
		String text = (String) group.findViewById(checkedId).getTag();
		// Tags are matched against the same localized strings used as option keys and values in
		// onCreate; a tag matching neither leaves the state unchanged.
		String navigateLabel = this.getString(R.string.navigate);
		String notesLabel = this.getString(R.string.notes);
		if (text.equals(navigateLabel)) {
			gotoNav(null);
		} else if (text.equals(notesLabel)) {
			gotoNotes(null);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// disable auto sleep on this screen
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// set the content view to the poster show new layout
		this.setContentView(R.layout.poster_show_new);

		// setup the current poster
		this.posterData = (PosterData) getIntent().getSerializableExtra("posterData");

		// setup the database access objects
		this.posterDao = preferenceStore.daoOf(PosterData.class);

		// set poster view to full screen easy zoom
		this.posterWebView = (WebView) findViewById(R.id.poster);
		this.posterWebView.getSettings().setAllowFileAccess(true);
		this.posterWebView.getSettings().setBuiltInZoomControls(true);
		this.posterWebView.getSettings().setSupportZoom(true);
		this.posterWebView.getSettings().setUseWideViewPort(true);
		this.posterWebView.getSettings().setLoadWithOverviewMode(true);

		bookmarkImage = (ImageView) findViewById(R.id.bookmark);

		final ImageView shareButton = (ImageView) findViewById(R.id.slide_share);

		// setup the captions
		this.subTitleTextView = (TextView) findViewById(R.id.subTitleTextView);
		this.subTitleCardView = (CardView) findViewById(R.id.subTitleCardView);
		this.subTitleCardView.setVisibility(View.GONE);

		// setup the notes
		notesEditText = (EditText) this.findViewById(R.id.poster_notes);
		notesEditText.setText("");
		// Null notes become an empty baseline, so onPause can call equals on savedNotes without a
		// null check.
		this.savedNotes = (posterData.getNotes() != null ? posterData.getNotes()
				: "");
		if (posterData.getNotes() != null) {
			notesEditText.append(posterData.getNotes());
		}

		// LinkedHashMap keeps insertion order, so navigate is laid out before notes.
		Map<String, String> sessionShowOptions = new LinkedHashMap<String, String>(2);

		// Add the navigate and notes option buttons
		sessionShowOptions.put(getString(R.string.navigate),
				getString(R.string.navigate));

		sessionShowOptions.put(getString(R.string.notes),
				getString(R.string.notes));

		// Selected option follows the current tool state
		String defaultSort = getString(R.string.navigate);
		// The saved bundle is read only near the end of onCreate, after the footer is built, so
		// here toolState still holds the constructor value of 1.
		if (toolState == 2) {
			defaultSort = getString(R.string.notes);
		}

		FilterFooterBuilder footerBuilder = new FilterFooterBuilder(this);
		footerBuilder.fixedColor = getConfigInfo2().getHomeScreenVersion();
		footerBuilder.setNormalColor(getConfigInfo2().getNavFgColor());
		footerBuilder.setSelectedColor(getConfigInfo2().getNavBgColor());
		footerBuilder.checkedListener = this;
		footerBuilder.groupLayoutId = R.layout.poster_footer_tools;
		footerBuilder.buttonLayoutId = R.layout.slide_tools_footer_radio_button;
		footerBuilder.container = (ViewGroup) findViewById(R.id.poster_show_layout);
		footerBuilder.options = sessionShowOptions;
		footerBuilder.selectedValue = defaultSort;
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			footerBuilder.anchorView = findViewById(R.id.slide_view_group);
		} else {
			footerBuilder.anchorView = findViewById(R.id.slide_next);
		}
		new FilterFooter(footerBuilder).attach();
		
		// check for new next gen color types

		RelativeLayout footer = (RelativeLayout) findViewById(R.id.filter_footer);

		// Text colour comes from getNavigationColor; the background starts from the actionbar
		// resource and is passed through c_2.f with the nav background string only for next-gen
		// configs.
		int titleBarTextColor = getNavigationColor();
		String titleBarBackgroundColorString = getConfigInfo2().getNavBgColor();
		int titleBarBackgroundColor = j_2.getColor(this,
				R.color.actionbar_background);
		if (getConfigInfo2().hasNextGenVersion()) {
			titleBarBackgroundColor = c_2.f(
					titleBarBackgroundColor, titleBarBackgroundColorString);
		}

		// Only direct children of filter_footer are recoloured: TextViews get the text colour and
		// ImageView drawables are tinted.
		for (int i = 0; i < footer.getChildCount(); i++) {
			View child = footer.getChildAt(i);

			if (child instanceof TextView) {
				TextView text = (TextView) child;
				text.setTextColor(titleBarTextColor);
			} else if (child instanceof ImageView) {
				ImageView image = (ImageView) child;
				// mutate() gives this view its own drawable state, so the tint does not spread to
				// other views sharing the resource drawable.
				Drawable mutatedDrawable = image.getDrawable().mutate();
				DrawableCompat.setTint(mutatedDrawable, titleBarTextColor);
			}

		}

		footer.setBackground(new ColorDrawable(titleBarBackgroundColor));

		// setup the poster bookmark button
		this.posterBookmarkButton = (ImageView) findViewById(R.id.poster_bookmark);
		this.audioToggleButton = (ImageView) findViewById(R.id.audio_toggle);
		this.posterBookmarkButton.setOnClickListener(this.clickListener);

		// setup the cc toggle button
		this.ccToggleButton = (ImageView) findViewById(R.id.cc_toggle);
		if (posterData.hasCaptions()) {
			this.ccToggleButton.setImageDrawable(i_2.a(getResources(),
				R.drawable.image_cc_on, null));
			this.ccToggleButton.setVisibility(View.VISIBLE);
			this.ccToggleButton.setOnClickListener(new PosterClickListener(this, 1));
		} else {
			this.ccToggleButton.setVisibility(View.GONE);
		}

		// setup the audio button
		if (posterData.hasAudio()) {
			this.pauseBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.audiopause);
			this.playBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.audioplay);
			this.audioToggleButton.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the button's layout space, unlike the GONE used for captions, so
			// neighbouring views do not shift.
			this.audioToggleButton.setVisibility(View.INVISIBLE);
		}

		// setup the audio toggle button
		if (savedInstanceState != null) {
			// restore the saved poster UI state
			if (savedInstanceState.getInt("toolState") == 2) {
				gotoNotes(null);
			}

			// Restoring takes the saved audio flags and skips the auto-start below, so a recreated
			// activity sends no second play event.
			this.audioPlaying = savedInstanceState.getBoolean("audioIsPlayingState", false);
			this.audioLoaded = savedInstanceState.getBoolean("audioLoadState", false);
		} else	if (this.posterData.hasAudio()) {
			// auto start the audio
			this.audioToggleButton.setImageBitmap(this.pauseBitmap);
			this.audioPlaying = true;
			d_2.c()
					.f(new AudioPlayEvent());
			// Tinted after setImageBitmap, since that call installs a new drawable that would not
			// carry an earlier tint.
			DrawableCompat.setTint(
				audioToggleButton.getDrawable().mutate(),
					getNavigationColor());
		}
	}

	@org.greenrobot.eventbus.Subscribe
	public void onEvent(final PosterDataEvent pe) {
		new PosterLoadTask(this, pe).execute(new String[0]);
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
		if (item.getItemId() == R.id.share) {
			// Share URL suppression is read from config at tap time and fixed into the new
			// shareable.
			PresentationNavigator.share(this, new PosterShareable(posterData, getConfigInfo2().suppressShareUrl()));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		// Notes are copied from the editor first, so the comparison and both sync payloads see the
		// current text.
		posterData.setNotes(notesEditText.getText().toString());
		PosterImageUrlFactory syncHelper = new PosterImageUrlFactory(this, getConference2());
			
		// Example: savedNotes "" with the editor holding "abc" differ, so a PosterNotesData record
		// is stored and sent, notesChanged turns true and a PosterData record is stored as well;
		// savedNotes itself is left unchanged.
		if (!savedNotes.equals(posterData.getNotes())) {
			posterData.setNotes(notesEditText.getText().toString());
			notesChanged = true;

			// send sync for notes
			SyncData notesPost = new SyncData();
			notesPost.setDataId(posterData.getPosterID());
			notesPost.setDataType("PosterNotesData");
			notesPost.setPostData(posterData.getSyncPostNotesData(EventScribeApplication.getAccountDetails()));
			syncHelper.save(notesPost);
			// The notes record is both stored through syncHelper and handed to
			// PresentationNavigator.sync; the PosterData record below is only stored.
			PresentationNavigator.sync(getApplicationContext(), notesPost, null, null);
		}

		if (notesChanged) {
			SyncData postSync = new SyncData();
			postSync.setDataId(posterData.getPosterID());
			postSync.setDataType("PosterData");
			postSync.setPostData(posterData.getSyncPostData(EventScribeApplication.getAccountDetails()));
			syncHelper.save(postSync);
		}

		PresentationNavigator.syncEvent(getApplicationContext(), getConference2().getEventId());

		// save the poster data
		try {
			// A failed update is only printed; the pause goes on and the edited notes stay on the
			// in-memory posterData.
			posterDao.update(posterData);
		}
		catch (SQLException se) {
			se.printStackTrace();
		}

		// Audio is paused only when the activity is finishing, so rotating or leaving for another
		// app keeps it playing.
		if (isFinishing()) {
			if (posterData.hasAudio()) {
				// pause the audio
				d_2.c()
						.f(new AudioPauseEvent());
			}
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		try {
			// Reloads the row so bookmark and notes changes made elsewhere show here; on
			// SQLException the in-memory values are used.
			posterDao.refresh(posterData);
		}
		catch (SQLException e) {
			e.printStackTrace();
		}

		notesChanged = false;
		// The page holds one full-width image pointing at the absolute path of the cached poster
		// file, resolved with the same arguments as PosterShareable.getShareFile.
		String html = "<html><head></head><body valign=\"center\" height=\"100%\"><table width=\"100%\" height=\"100%\" align=\"center\" valign=\"center\">" + "\n" + "   <tr><td><img width=\"100%\" src=\"file://" + MemoryCacheManager.getCachedFile(posterData.getFilenameURL(EventScribeApplication.getAccountDetails(), null, null, EventScribeApplication.getAccountDetails().getPosterQuality(), false)).getAbsolutePath() + "\" ></td></tr>" + "</table></body></html>";
		com.bumptech.glide.e_2.n(posterWebView, html, 24);
		if (c_2.E(posterData.getBookmarked())) {
			bookmarkImage.setVisibility(View.VISIBLE);
		}
		else {
			bookmarkImage.setVisibility(View.GONE);
		}
		// The icon follows audioPlaying, which may have been restored from the saved bundle.
		if (posterData.hasAudio()) {
			if (audioPlaying) {
				this.audioToggleButton.setImageBitmap(pauseBitmap);
			}
			else {
				this.audioToggleButton.setImageBitmap(playBitmap);
			}
		}
	}

	@Override
	public void onSaveInstanceState(final @NonNull Bundle outState) {
		// save the current root view visibility
		outState.putInt("toolState", this.toolState);
		// Keys must match the ones read back in onCreate: "toolState", "audioLoadState" and
		// "audioIsPlayingState".
		outState.putBoolean("audioLoadState", this.audioLoaded);
		outState.putBoolean("audioIsPlayingState", this.audioPlaying);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Each tap flips between pause and resume: the icon shows the action the next tap performs,
	 * the matching event is sent, the flag flips and the new drawable is re-tinted.
	 */
	public void toggleAudio(View omg) {
		if (audioPlaying) {
			this.audioToggleButton.setImageBitmap(playBitmap);
			d_2.c()
					.f(new AudioPauseEvent());
			audioPlaying = false;
			DrawableCompat.setTint(
				audioToggleButton.getDrawable().mutate(),
					getNavigationColor());
		}
		else {
			this.audioToggleButton.setImageBitmap(pauseBitmap);
			d_2.c()
					.f(new AudioResumeEvent());
			audioPlaying = true;
			DrawableCompat.setTint(
				audioToggleButton.getDrawable().mutate(),
					getNavigationColor());
		}
	}

	@org.greenrobot.eventbus.Subscribe
	public void onEvent(AudioStateEvent pe) {
		// @Subscribe without a thread mode runs on the posting thread, so view updates move to the
		// main thread through runOnUiThread; each audio event picks a PosterRunnable by its index.
		runOnUiThread(new PosterRunnable(this, 0));
	}

	@org.greenrobot.eventbus.Subscribe
	public void onEvent(AudioStopEvent pe) {
		runOnUiThread(new PosterRunnable(this, 1));
	}

	@org.greenrobot.eventbus.Subscribe
	public void onEvent(AudioCompleteEvent pe) {
		runOnUiThread(new PosterRunnable(this, 2));
	}
}
