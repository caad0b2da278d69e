/*
 * build() collects the tiles, works out one square size from the available width and skips tiles
 * that fail the access check. It then fills table rows, taking each tile from createTile.
 * createTile stacks a centre-cropped image and a bottom title bar in a FrameLayout and gets its
 * click listener from the config's factory. The image URL is the grid's base, with a trailing
 * slash added, followed by the first image field that passes the check in firstOf.
 */
package tiledwall;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.imageloader.ImageLoaderManager;
import app.misc.shared.WorkTracker;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;

import java.util.ArrayList;
import java.util.List;

import shared.TileWallConfig;

/**
 * Builds a home grid as a wall of square tiles, two to a row: each tile shows its image from the
 * grid's image base URL and its title, and opens its screen on tap. The account's role tiles
 * follow the grid's own.
 */
public final class TiledWallBuilder {
    /**
     * Both the tile size (width divided by this) and the point at which a new row starts depend on
     * this value.
     */
    private static final int COLUMNS = 2;

    public final Activity activity;
    public final ImageLoaderManager images;
    public final HomeScreenGrid grid;
    /**
     * Appended after the grid's own widgets; the shortest constructor passes an empty list.
     */
    public final List<HomeScreenWidget> roleTiles;
    public final ScrollView scrollView;
    /**
     * May be null; then ad tiles are added without being reported.
     */
    public final WorkTracker tracker;
    /** The view whose width the tiles share; the scroll view when none is set. */
    public View container;

    public TiledWallBuilder(BaseActivity activity, HomeScreenGrid grid, List<HomeScreenWidget> roleTiles,
            ScrollView scrollView, WorkTracker tracker) {
        // The activity's analyticsTracker serves as the image loader.
        this(activity, activity.analyticsTracker, grid, roleTiles, scrollView, tracker);
    }

    public TiledWallBuilder(Activity activity, ImageLoaderManager images, HomeScreenGrid grid,
            List<HomeScreenWidget> roleTiles, ScrollView scrollView, WorkTracker tracker) {
        this.activity = activity;
        this.images = images;
        this.grid = grid;
        this.roleTiles = roleTiles;
        this.scrollView = scrollView;
        this.tracker = tracker;
        // The container defaults to the scroll view until setContainer replaces it.
        this.container = scrollView;
    }

    public TiledWallBuilder(BaseActivity activity, HomeScreenGrid grid, ScrollView scrollView, WorkTracker tracker) {
        this(activity, grid, new ArrayList<HomeScreenWidget>(), scrollView, tracker);
    }

    public void setContainer(View container) {
        this.container = container;
    }

    public void build(TableLayout wall, Conference conference, TileWallConfig config) {
        List<HomeScreenWidget> tiles = new ArrayList<>();
        // getWidgets() is used whenever it is non-null; getWidgetsCollection() is read only when
        // it is null, so the two lists are never merged.
        if (grid.getWidgets() != null) {
            tiles.addAll(grid.getWidgets());
        } else if (grid.getWidgetsCollection() != null) {
            tiles.addAll(grid.getWidgetsCollection());
        }
        if (roleTiles != null) {
            tiles.addAll(roleTiles);
        }
        // A null base becomes empty, and an empty base gets no slash, so the image name is used as
        // it stands. For example, base "img" and image "a.png" give "img/a.png".
        String base = grid.getImageBaseUrl() == null ? "" : grid.getImageBaseUrl();
        if (!base.isEmpty() && !base.endsWith("/")) {
            base = base + "/";
        }
        // getWidth() is 0 before the container is laid out, so the screen width is used then. For
        // example, a width of 1080 pixels gives square tiles of 540 pixels; with an odd width the
        // leftover pixel is dropped.
        int width = container != null && container.getWidth() > 0 ? container.getWidth()
                : activity.getResources().getDisplayMetrics().widthPixels;
        int size = width / COLUMNS;

        TableRow row = null;
        int column = 0;
        for (HomeScreenWidget widget : tiles) {
            // Tiles that ask for an access level the account lacks are left out.
            if (com.bumptech.glide.c_2.F(widget.getAccessLevel())
                    && (config.accessLevel == null || !com.bumptech.glide.d_2.u(widget.getAccessLevel(), config.accessLevel))) {
                continue;
            }
            // A row is created only for the first tile that is kept and again after every second
            // one. Skipped tiles therefore leave no gaps, and an empty tile list adds no rows at
            // all.
            if (row == null || column == COLUMNS) {
                row = new TableRow(activity);
                wall.addView(row);
                column = 0;
            }
            row.addView(createTile(widget, base, size, config));
            column++;
            // Ad tiles are reported when they are added, with the widget id as text and the
            // ItemViewed label.
            if ("adView".equalsIgnoreCase(widget.getType()) && tracker != null) {
                tracker.trackEvent("" + widget.getId(), "ItemViewed");
            }
        }
    }

    private View createTile(HomeScreenWidget widget, String base, int size, TileWallConfig config) {
        FrameLayout tile = new FrameLayout(activity);
        // TableRow.LayoutParams are used because the tile's parent is a TableRow; size sets both
        // sides, which keeps the tile square.
        tile.setLayoutParams(new TableRow.LayoutParams(size, size));
        tile.setBackgroundColor(Color.DKGRAY);
        // BrickWallActivity reads every tile's tag: the tile type, "adView" for ads.
        tile.setTag(widget.getType() != null ? widget.getType() : "tile");
        // The title also serves as the content description, even when no label is drawn.
        tile.setContentDescription(widget.getTitle());

        // Checked in this order: portrait image, phone image, image name, then background image.
        String image = firstOf(widget.getPortImage(), widget.getPhoneImage(), widget.getImageName(), widget.getBgImage());
        if (image != null) {
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            tile.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // base + image forms the URL handed to the ImageLoaderManager for this view.
            images.displayImage(imageView, base + image);
        }
        if (com.bumptech.glide.c_2.F(widget.getTitle())) {
            TextView label = new TextView(activity);
            label.setText(widget.getTitle());
            label.setTextColor(Color.WHITE);
            // A translucent black band, alpha 0x99 (about 60%), sits behind the white text over
            // the image.
            label.setBackgroundColor(0x99000000);
            label.setGravity(Gravity.CENTER);
            label.setPadding(8, 8, 8, 8);
            // Added after the image so that it draws on top, pinned to the tile's bottom edge.
            tile.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        // The factory builds a separate listener for each widget.
        tile.setOnClickListener(config.clickHandler.createClickListener(widget));
        return tile;
    }

    /**
     * Returns the first name that passes the check, or null when none does; the tile then gets no
     * image view.
     */
    private static String firstOf(String... names) {
        for (String name : names) {
            if (com.bumptech.glide.c_2.F(name)) {
                return name;
            }
        }
        return null;
    }
}
