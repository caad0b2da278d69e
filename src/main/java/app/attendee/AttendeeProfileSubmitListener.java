/*
 * Forwards clicks to the attendee profile activity's submit method, passing the clicked view;
 * Butter Knife's DebouncingOnClickListener base calls doClick and drops rapid repeated clicks.
 */
package app.attendee;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity;

public final class AttendeeProfileSubmitListener extends DebouncingOnClickListener {
	public final AttendeeProfileActivity activity;

	public AttendeeProfileSubmitListener(AttendeeProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doClick(View v) {
		this.activity.submit(v);
	}
}
