/*
 * Sends a click on the meeting screen's cancel button to cancelClicked on the given
 * MeetingActivity; the clicked view is not used.
 */
package listeners;

import android.view.View;

import com.velnevio.mydefaultpname.meeting.MeetingActivity;

/** The meeting screen's cancel button. */
public final class CancelClickListener implements View.OnClickListener {

	public final MeetingActivity target;

	public CancelClickListener(MeetingActivity target) {
		this.target = target;
	}

	@Override
	public void onClick(View view) {
		target.cancelClicked();
	}
}
