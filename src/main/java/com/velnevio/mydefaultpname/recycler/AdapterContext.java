package com.velnevio.mydefaultpname.recycler;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import app.imageloader.ImageLoaderManager;

import com.velnevio.mydefaultpname.conference.Conference;

/** A list adapter's screen, event and image loader, which its rows' listeners use. */
public abstract class AdapterContext<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

	public final Activity context;
	public final Conference eventSource;
	public final ImageLoaderManager imageLoader;

	public AdapterContext(Activity context, Conference eventSource, ImageLoaderManager imageLoader) {
		this.context = context;
		this.eventSource = eventSource;
		this.imageLoader = imageLoader;
	}
}
