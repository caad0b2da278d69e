/*
 * Binds the bookmark icon of a document row by choosing one of two drawables from the document's
 * bookmarked value. It also stores the document as the view's tag and attaches the shared click
 * listener, so the listener can read which document was tapped from the tag.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;
import android.widget.ImageView;

import app.imageloader.ImageLoaderManager;
import app.recycler.ViewBinder;

import com.bumptech.glide.c_2;

public final class BookmarkRowBinder implements ViewBinder {

    public ImageLoaderManager imageLoader;
    public View.OnClickListener clickListener;

    @Override
    public final void bind(View view, Object item, int position) {
        DocumentData document = (DocumentData) item;
        ImageView imageView = (ImageView) view;
        if (c_2.E(document.getBookmarked())) {
            imageLoader.displayImage(imageView, "drawable://2131231005");
        } else {
            imageLoader.displayImage(imageView, "drawable://2131231004");
        }
        imageView.setTag(document);
        imageView.setOnClickListener(clickListener);
    }

    @Override
    public void bound(View view) {
    }
}
