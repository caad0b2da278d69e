/*
 * Shows a presentation's slides as a list of thumbnails. Each thumbnail has a progress bar and a
 * "Slide N" label, and clicking it opens that slide through SlideClickListener. The constructor
 * sets none of the fields, so host, presentation, flag, displayType, imageLoader and inflater must
 * be assigned before the list is drawn. getCount and getView both pass flag and displayType to the
 * presentation.
 */
package presentation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.callback.MultiCallback;
import app.imageloader.ImageLoaderManager;
import app.imageoptions.DisplayOptions;
import app.slides.SlideHost;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.nostra13.universalimageloader.core.c_2;

public final class SlideAdapter
extends ArrayAdapter {
    /**
     * This is built the same way as ImageOptionsAdapter's options and is shared by every slide
     * row.
     */
    public static final DisplayOptions displayOptions = new DisplayOptions();

    static {
        c_2 options = new c_2();
        options.i = true;
        options.h = true;
        options.g = true;
        displayOptions.options = options.a();
    }

    public SlideHost host;
    public Presentation presentation;
    public boolean flag;
    public int displayType;
    public ImageLoaderManager imageLoader;
    public LayoutInflater inflater;

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // This dereferences presentation, so the field must be set before the adapter is attached.
        return this.presentation.getSlidesCount(this.flag, this.displayType);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView slideView;
        ProgressBar slideProgress;
        TextView slideLabel;
        // On first use, the row is inflated and its views are cached in a SlideViewHolder tag.
        // Recycled rows reuse those views.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.list_slides, parent, false);
            SlideViewHolder viewHolder = new SlideViewHolder();
            viewHolder.listSlide = slideView = (ImageView)convertView.findViewById(R.id.list_slide);
            viewHolder.progressBar = slideProgress = (ProgressBar)convertView.findViewById(R.id.progressBar);
            viewHolder.slideIndex = slideLabel = (TextView)convertView.findViewById(R.id.slide_index);
            convertView.setTag(viewHolder);
        } else {
            SlideViewHolder viewHolder = (SlideViewHolder)convertView.getTag();
            slideProgress = viewHolder.progressBar;
            slideView = viewHolder.listSlide;
            slideLabel = viewHolder.slideIndex;
        }
        // The progress bar is shown on every bind and passed to the load callback together with
        // the image.
        slideProgress.setVisibility(View.VISIBLE);
        // Slides are numbered from 1. Position 0 yields the prefix "1" for the URL and the label
        // "Slide 1".
        String prefix = "" + (position + 1);
        String imageUrl = this.presentation.getFilenameURLv3(prefix, this.flag, this.displayType);
        this.imageLoader.displayImage(slideView, imageUrl, displayOptions, new MultiCallback(slideProgress, 9));
        slideLabel.setText("Slide " + (position + 1));
        // A new listener is attached on each bind so that a recycled row opens its current
        // position.
        slideView.setOnClickListener(new SlideClickListener(this, position));
        return convertView;
    }

    public SlideAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }
}
