/*
 * Rebuilds the brick wall screen of the activity it holds when run: it clears the wall's views,
 * redoes the secondary menu for the current grid, clears the sticky banner, then shows a freshly
 * loaded grid and refreshes the options menu.
 */
package com.velnevio.mydefaultpname.home;

public final class BrickWallRefresher implements Runnable {
    public final BrickWallActivity activity;

    public BrickWallRefresher(BrickWallActivity brickWallActivity) {
        this.activity = brickWallActivity;
    }

    @Override
    public final void run() {
        BrickWallActivity brickWallActivity = this.activity;
        // Views are removed first so that showGrid builds onto an empty wall instead of adding to
        // the old tiles.
        brickWallActivity.brickwall.removeAllViews();
        HomeScreenGrid currentGrid = brickWallActivity.currentGrid;
        // With no current grid the secondary menu is left as it was.
        if (currentGrid != null) {
            brickWallActivity.setupSecondaryMenu(currentGrid);
        }
        brickWallActivity.stickyBanner.setImageDrawable(null);
        BrickWallActivity.showGrid(brickWallActivity, BrickWallActivity.loadGrid(brickWallActivity));
        brickWallActivity.invalidateOptionsMenu();
    }
}
