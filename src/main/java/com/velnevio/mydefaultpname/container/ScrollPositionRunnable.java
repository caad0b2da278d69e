/*
 * Scrolls a ContainerTileWallActivity's scrollView to the offset in position, reading x from
 * position[0] and y from position[1] only when run, so writes made to the shared array before then
 * still apply.
 */
package com.velnevio.mydefaultpname.container;

import android.widget.ScrollView;

public final class ScrollPositionRunnable implements Runnable {

	public final ContainerTileWallActivity activity;
	public final int[] position;
	
	public ScrollPositionRunnable(ContainerTileWallActivity activity, int[] position) {
        this.activity = activity;
        this.position = position;
    }

	@Override
	public final void run() {
		ScrollView scrollView = activity.scrollView;
		scrollView.scrollTo(position[0], position[1]);
	}
	
}
