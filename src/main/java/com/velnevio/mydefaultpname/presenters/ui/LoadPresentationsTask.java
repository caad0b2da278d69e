package com.velnevio.mydefaultpname.presenters.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.presentations.PresentationFormatter;
import com.velnevio.mydefaultpname.presentations.PresentationList;

import java.sql.SQLException;
import java.util.HashMap;

import presentation.adapters.PresentationListAdapter;

import cache.CacheFactory;
import app.imageoptions.DisplayOptions;

/**
 * AsyncTask to get a Presenter's list of Presentations to display.
 */
public final class LoadPresentationsTask extends AsyncTask<Void, Void, PresentationList> {
	
	/**
	 * The fragment supplies the presenter to query and owns the loading view and list that this
	 * task toggles.
	 */
	public final PresentationSpeakerBiosActivity.SpeakerBiosFragment fragment;

	/** Set when the presenter's presentations could not be read. */
	private boolean loadFailed;
	
	public LoadPresentationsTask(PresentationSpeakerBiosActivity.SpeakerBiosFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public PresentationList doInBackground(Void... args) {
		PresentationList resultList = null;
		// A task cancelled before it runs skips the query and returns null.
		if(!isCancelled()) {
			try {
				// Presentations are ordered by start time, then by title ignoring case. A SQL
				// failure leaves the result null and is reported to the user after loading.
				resultList = PresentationSpeakerBiosActivity.presentationDao.getPresenterPresentations(fragment.presenter.getId(),
						null, new HashMap<>(), "presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE",
						false);
			} catch (SQLException e) {
				e.printStackTrace();
				loadFailed = true;
			}
		}
		return resultList;
	}
	
	@Override
	public void onPostExecute(PresentationList resultList) {
		// A null or cancelled result leaves the list adapter unchanged, but the loading view is
		// still hidden below.
		if ((!isCancelled()) && resultList != null) {
			ConfigInfo configInfo = EventScribeApplication.getConfigInfo();
			// Image options used for the list's thumbnails
			com.nostra13.universalimageloader.core.c_2 imageOptionsBuilder = new com.nostra13.universalimageloader.core.c_2();
			imageOptionsBuilder.i = true;
			imageOptionsBuilder.h = true;
			imageOptionsBuilder.g = true;
			DisplayOptions displayOptions = new DisplayOptions();
			displayOptions.options = null;
			displayOptions.options = new com.nostra13.universalimageloader.core.c_2(imageOptionsBuilder);
			PresentationListAdapter adapter = new PresentationListAdapter(fragment.getActivity(),
																	R.layout.speakers_presentation_list, 
																	resultList,
																	PresentationSpeakerBiosActivity.presentationDao,
																	CacheFactory.create(0),
																	true, true, true, true,
																	new PresentationFormatter(configInfo.getPresNumberFormat(), configInfo.hasPresentationNumbers()),
																	((PresentationSpeakerBiosActivity)fragment.getActivity()).getConference2(),
																	displayOptions,
																	new androidx.room.SessionNumberFormatter(configInfo.getSessionNumberFormat()));
			
			// Set the adapter to be used by this list view.
			fragment.setListAdapter(adapter);
		} else if (!isCancelled() && loadFailed && fragment.getActivity() != null) {
			Toast.makeText(fragment.getActivity(), "Unable to load presentations.", Toast.LENGTH_LONG).show();
		}
		// Allow the UI to show loading = false
		fragment.getView().findViewById(R.id.loading).setVisibility(View.GONE);
		// This runs whether or not results arrived, so an empty or failed load still swaps the
		// spinner for the list.
		fragment.getView().findViewById(android.R.id.list).setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onPreExecute() {
		// Set loading before attempting to load results.
		fragment.getView().findViewById(R.id.loading).setVisibility(View.VISIBLE);
		// The spinner stays visible and the list hidden until onPostExecute swaps them back.
		fragment.getView().findViewById(android.R.id.list).setVisibility(View.GONE);
	}
}
