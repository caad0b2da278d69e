/*
 * Forwards a click to ContainerTileWallActivity.gotoSettings, passing the clicked view, so that
 * method alone decides what the settings tap does.
 */
package com.velnevio.mydefaultpname.container;

import android.view.View;

public final class TileWallSettingsClickListener implements View.OnClickListener {

	public final ContainerTileWallActivity activity;
	
	public TileWallSettingsClickListener(ContainerTileWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	activity.gotoSettings(v);
    }
	
}
