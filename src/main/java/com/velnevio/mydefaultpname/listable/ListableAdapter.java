/*
 * Shows list items as rows. rowFactory wraps each element as a BookmarkItem, and getView fills a
 * reused or newly inflated row from it. The row's holder is kept in its tag. Each section (title,
 * bookmark toggle, icon, timestamp, filesize, subheads and rank position) sets visibility and
 * content on that holder, so a recycled row needs every section to overwrite or hide what the
 * previous item left behind.
 */
package com.velnevio.mydefaultpname.listable;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bumptech.glide.d_2;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.base.BaseActivity2;

import java.util.List;

import app.text.AnnotationRenderer;

import app.callback.MultiCallback;

import app.imageoptions.DisplayOptions;

import app.imageloader.ImageLoaderManager;

import listableitems.BookmarkClickListener;
import listableitems.BookmarkItem;

/**
 * An Adapter used to show the row view for each item
 */
public final class ListableAdapter extends ArrayAdapter {

    /**
     * The single layout inflated for every row. getView also compares it with the leaderboard
     * layout to choose how the position is styled.
     */
    public final int layoutResId;
    public final LayoutInflater inflater;

    public final BookmarkItem rowFactory;
    public ImageLoaderManager imageLoader = null;
    public DisplayOptions imageOptions = null;

    public ListableAdapter(BaseActivity2 context,
                           int layoutResourceId,
                           List objects,
                           BookmarkItem rowFactory,
                           ImageLoaderManager imageLoader,
                           DisplayOptions imageOptions) {
        super(context, layoutResourceId, objects);
        this.rowFactory = rowFactory;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutResId = layoutResourceId;
        this.imageLoader = imageLoader;
        this.imageOptions = imageOptions;
    }

    @Override
    public final View getView(int position, View rowView, ViewGroup parent) {
        // The raw element at this position is wrapped before use, and all the row logic below
        // reads only the wrapper.
        BookmarkItem item = rowFactory.createItem(getItem(position));
        int layoutId = layoutResId;

        ESListableAdapter$ListableViewHolder viewHolder;
        // A new row is inflated without attaching it to the parent, and its holder goes into the
        // tag. A recycled row gets its holder back from the tag, so every row passed in must have
        // been built here.
        if (rowView == null) {
            rowView = inflater.inflate(layoutId, parent, false);
            viewHolder = new ESListableAdapter$ListableViewHolder(rowView);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ESListableAdapter$ListableViewHolder)rowView.getTag();
        }

        // Title
        String title = item.getTitle();
        String prefixAnnotation = item.getPrefixAnnotation();
        float titleSize = viewHolder.title.getTextSize();
        // The title is rendered together with its prefix annotation at the title view's current
        // text size.
        SpannableStringBuilder sVal = AnnotationRenderer.render(title, prefixAnnotation, titleSize);
        viewHolder.title.setText(sVal);

        // Bookmark
        if (item.isBookmarkable()) {

            // When an item is bookmarkable, the layout must contain row_bookmarked_iv, since this
            // path uses the view without a null check. Each bind attaches a fresh listener tied to
            // the current item.
            viewHolder.bookmarked.setVisibility(View.VISIBLE);
            viewHolder.bookmarked.setOnClickListener(new BookmarkClickListener(this, item));

            if (item.isBookmarked()) {
                imageLoader.displayImage(viewHolder.bookmarked, "drawable://2131231005");
            } else {
                imageLoader.displayImage(viewHolder.bookmarked, "drawable://2131231004");
            }
        } else {
            // INVISIBLE hides the bookmark but keeps its space, so the row layout does not shift.
            if (viewHolder.bookmarked != null) {
                viewHolder.bookmarked.setVisibility(View.INVISIBLE);
            }
        }

        // ImageView
        if (viewHolder.icon != null) {
            // The item's own icon visibility is applied first. An item with an icon image is then
            // hidden again below.
            viewHolder.icon.setVisibility(item.getIconVisibility());
        }

        // Icon image
        if (item.hasIconImage()) {
            // The old bitmap is cleared and any pending load on this recycled view is cancelled,
            // so an image from the row's previous item cannot land here. The icon is then hidden,
            // and this method does not make it visible again.
            viewHolder.icon.setImageBitmap(null);
            viewHolder.icon.setImageDrawable(null);
            imageLoader.cancelDisplay(viewHolder.icon);

            viewHolder.icon.setVisibility(View.INVISIBLE);

            String imageUrl = item.getIconImageUrl();
            imageLoader.displayImageWithOptionsAndListener(viewHolder.icon, imageUrl, imageOptions, new MultiCallback(9));
        }

        // Timestamp
        if (item.hasTimestamp()) {
            String timestamp = item.getTimestamp();
            d_2.J(viewHolder.timestamp, timestamp, timestamp, View.INVISIBLE);
        }

        // Filesize
        if (item.hasFilesize()) {
            String filesize = item.getFilesizeLabel();
            d_2.J(viewHolder.filesize, filesize, filesize, View.INVISIBLE);
        }

        // Subhead
        if (item.hasSubhead()) {
            String subhead = item.getSubheadLabel();
            d_2.J(viewHolder.subhead, subhead, subhead, View.INVISIBLE);
        }

        // The continuable label is hidden on every row, whatever the item.
        if (viewHolder.continuable != null) {
            viewHolder.continuable.setVisibility(View.GONE);
        }

        // Position e.g. leaderboard, prize winners
        if (item.hasPosition()) {
            // Ranks are 1-based, so position 0 asks for label 1. On the leaderboard layout, a
            // label containing "<font" is rendered as HTML and keeps its own colour, while any
            // other label is shown as plain black text. Every other layout renders the label as
            // HTML in white.
            viewHolder.position.setVisibility(View.VISIBLE);
            if (layoutId == R.layout.leaderboard_row_new) {
                if (item.getPositionLabel(position + 1).contains("<font")) {
                    viewHolder.position.setText(Html.fromHtml(item.getPositionLabel(position + 1)));
                } else {
                    viewHolder.position.setText(item.getPositionLabel(position + 1));
                    viewHolder.position.setTextColor(getContext().getResources().getColor(R.color.black, null));
                }
            } else {
                viewHolder.position.setText(Html.fromHtml(item.getPositionLabel(position + 1)));
                viewHolder.position.setTextColor(getContext().getColor(R.color.white));
            }
        } else if (viewHolder.position != null) {
            // With no position, the view is hidden but keeps its space, unlike the second subhead,
            // which collapses.
            viewHolder.position.setVisibility(View.INVISIBLE);
        }

        if (item.hasSecondSubhead()) {
            viewHolder.secondSubhead.setText(item.getSecondSubhead());
            viewHolder.secondSubhead.setVisibility(View.VISIBLE);
        } else if (viewHolder.secondSubhead != null) {
            // GONE removes the second subhead from the layout, so the row closes the gap.
            viewHolder.secondSubhead.setVisibility(View.GONE);
        }

        return rowView;
    }

    /**
     * Reports two view types. Because getItemViewType is not overridden, ArrayAdapter returns 0
     * for every row, and all rows share one recycling pool.
     */
    @Override
    public final int getViewTypeCount() {
        return 2;
    }

}
