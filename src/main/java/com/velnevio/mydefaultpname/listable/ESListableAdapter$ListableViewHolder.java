/*
 * Holds the subviews of one list row so the adapter can reuse them instead of looking them up
 * again. The constructor binds every field from the row view it is given, so the fields are ready
 * as soon as the holder exists.
 */
package com.velnevio.mydefaultpname.listable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.CASevents.R;

/**
 * Holds the views of a single listable row.
 */
class ESListableAdapter$ListableViewHolder {
    /**
     * Only title is bound as required. Every other field stays null when the row layout lacks its
     * id, which is why the adapter checks them for null.
     */
    @BindView(R.id.row_title_tv)
    public TextView title;
    @BindView(R.id.row_icon_iv)
    public ImageView icon;
    @BindView(R.id.row_bookmarked_iv)
    public ImageView bookmarked;
    @BindView(R.id.row_subhead_tv)
    public TextView subhead;

    @BindView(R.id.row_second_subhead_tv)
    public TextView secondSubhead;
    @BindView(R.id.row_filesize_tv)
    public TextView filesize;
    @BindView(R.id.row_timestamp_tv)
    public TextView timestamp;
    @BindView(R.id.continuable)
    public TextView continuable;
    @BindView(R.id.position_tv)
    public TextView position;

    public ESListableAdapter$ListableViewHolder(View v) {
        ButterKnife.bind(this, v);

    }
}
