/*
 * A click starts the presenter details activity, which is named by a string, and passes the
 * presenter's id as the "presenterID" extra.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.presenters.PresenterData;

/** Opens the presenter's profile. */
public final class PresenterClickListener implements View.OnClickListener {
	public final Context context;
	public final PresenterData presenter;

	public PresenterClickListener(Context context, PresenterData presenter) {
		this.context = context;
		this.presenter = presenter;
	}

	@Override
	public void onClick(View view) {
		// The id is read at click time, so it reflects the presenter object as it is then.
		context.startActivity(new Intent().setClassName(context,
				"com.velnevio.mydefaultpname.presenters.ui.PresenterDetailsActivity")
				.putExtra("presenterID", presenter.getId()));
	}
}
