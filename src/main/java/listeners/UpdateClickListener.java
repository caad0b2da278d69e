/*
 * Sends a click on the meeting screen's update button to updateClicked on the given
 * MeetingActivity; the clicked view is not used.
 */
package listeners;

import android.view.View;

import com.velnevio.mydefaultpname.meeting.MeetingActivity;

/** The meeting screen's update button. */
public final class UpdateClickListener implements View.OnClickListener {

	public final MeetingActivity target;

	public UpdateClickListener(MeetingActivity target) {
		this.target = target;
	}

	@Override
	public void onClick(View view) {
		target.updateClicked();
	}
}
