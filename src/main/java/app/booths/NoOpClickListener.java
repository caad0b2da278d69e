/*
 * A click listener that does nothing when its view is tapped.
 */
package app.booths;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {	
	}

}
