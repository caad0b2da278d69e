/*
 * Sends a click on the meeting screen's delete button to deleteClicked on the given
 * MeetingActivity; the clicked view is not used.
 */
package listeners;

import android.view.View;

import com.velnevio.mydefaultpname.meeting.MeetingActivity;

/** The meeting screen's delete button. */
public final class DeleteClickListener implements View.OnClickListener {

	public final MeetingActivity target;

	public DeleteClickListener(MeetingActivity target) {
		this.target = target;
	}

	@Override
	public void onClick(View view) {
		target.deleteClicked();
	}
}
