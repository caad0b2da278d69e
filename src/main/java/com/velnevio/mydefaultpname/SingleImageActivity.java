/*
 * Binds the single_image layout, then starts a load of the "imageUrl" extra into the image view
 * through the tracker's shared image loader. A SingleImageListener is passed in to receive the
 * load's callbacks. initViews is left empty because onCreate does all the setup.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.c_2;
import com.nostra13.universalimageloader.core.e_2;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * One image full screen, the "imageUrl" extra (the floor map): a progress bar while it loads, then the image, which
 * SingleImageListener makes zoomable.
 */
public class SingleImageActivity extends BaseActivity {
	public ImageView image;
	public ProgressBar progressBar;
	public e_2 imageLoader;
	public c_2 displayOptions;
	public SingleImageListener imageListener;

	@Override
	public void initViews() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewAndBind(R.layout.single_image);
		image = findViewById(R.id.single_image);
		progressBar = findViewById(R.id.single_image_progress);
		// The loader is taken from analyticsTracker rather than created here.
		imageLoader = analyticsTracker.imageLoader;
		c_2 builder = new c_2();
		builder.i = true;
		builder.h = true;
		displayOptions = builder.a();
		imageListener = new SingleImageListener(this, 1);
		// The options and listener are built before this call because the load needs both.
		imageLoader.e(image, getIntent().getStringExtra("imageUrl"), displayOptions, imageListener);
	}
}
