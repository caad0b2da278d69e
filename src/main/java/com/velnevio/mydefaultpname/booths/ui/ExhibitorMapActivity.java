package com.velnevio.mydefaultpname.booths.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.callback.MultiCallback;
import app.imageoptions.DisplayOptions;

import com.bumptech.glide.c_2;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * The event's exhibitor map, the config's exMapImage, with a progress bar while it loads; opened by the exhibitor
 * map and expo hub map items (56, 60) and the poster screen's menu. Without a map it says so and closes.
 */
public class ExhibitorMapActivity extends BaseActivity {
	public ImageView mapImageView;
	public ProgressBar progressView;

	@Override
	public void initViews() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewAndBind(R.layout.exhibitor_map);
		mapImageView = findViewById(R.id.map_image);
		progressView = findViewById(R.id.map_progress);
		String map = getConfigInfo2().getExMapImage();
		if (!c_2.F(map)) {
			Toast.makeText(this, "This feature unavailable for this conference.", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		com.nostra13.universalimageloader.core.c_2 builder = new com.nostra13.universalimageloader.core.c_2();
		builder.i = true;
		builder.h = true;
		DisplayOptions options = new DisplayOptions();
		options.options = builder.a();
		// The map shows once it is loaded (MultiCallback 9 hides the progress bar then).
		mapImageView.setVisibility(View.INVISIBLE);
		analyticsTracker.displayImageWithOptionsAndListener(mapImageView, map, options, new MultiCallback(progressView, 9));
	}
}
