/*
 * Shows one photo full-screen, scaled to fit, using the list and index passed in the starting
 * intent.
 */
package com.velnevio.mydefaultpname.photos;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/** Shows the photo at extra "position" of the list in extra "photos". */
public class PhotoDetailsActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView photoView = new ImageView(this);
		photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		@SuppressWarnings("unchecked")
		ArrayList<PhotoData> photos = (ArrayList<PhotoData>) getIntent().getSerializableExtra("photos");
		// A missing "position" defaults to 0, the first photo.
		int position = getIntent().getIntExtra("position", 0);
		// A missing list or an out-of-range index leaves the ImageView empty instead of throwing.
		// The filename is parsed as a Uri, so it must be in a form setImageURI can open.
		if (photos != null && position >= 0 && position < photos.size()) {
			photoView.setImageURI(Uri.parse(photos.get(position).getFilename()));
		}
		setContentView(photoView);
	}
}
