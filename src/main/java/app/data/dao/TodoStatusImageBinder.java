/*
 * Binds a to-do's status icon into an `ImageView` through the image loader. The same drawable is
 * used for every to-do, and only the border tint changes: gray when the to-do is closed, green
 * when it is open.
 */
package app.data.dao;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import app.imageloader.ImageLoaderManager;
import app.imageoptions.DisplayOptions;
import app.display.ColorBorder;
import app.recycler.ViewBinder;
import com.velnevio.mydefaultpname.todos.TodoData;

public final class TodoStatusImageBinder implements ViewBinder {

    public final ImageLoaderManager imageLoader;
    public final DisplayOptions displayOptions;
    public final ColorBorder openTint;
    public final ColorBorder closedTint;

    public TodoStatusImageBinder(ImageLoaderManager imageLoader, DisplayOptions displayOptions) {
        this.imageLoader = imageLoader;
        this.displayOptions = displayOptions;

        // Both tints are built once here and reused for every bind, so binding many rows creates
        // no new tint objects.
        closedTint = new ColorBorder(Color.GRAY, 10);
        openTint = new ColorBorder(Color.GREEN, 10);
    }

    @Override
    public void bind(View view, Object data, int position) {
        TodoData o = (TodoData)data;
        // `isClosed()` alone picks the tint; every other field of the to-do is ignored.
        if (o.isClosed()) {
            imageLoader.displayImage((ImageView) view, "drawable://2131231432", displayOptions, closedTint);
        } else {
            imageLoader.displayImage((ImageView) view, "drawable://2131231432", displayOptions, openTint);
        }
    }

    @Override
    public void bound(View view) {
        ImageView imageView = (ImageView) view;
    }
}
