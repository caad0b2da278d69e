/*
 * Sends each touch on a meeting picker field to the MeetingActivity handler that matches the field
 * number given at construction.
 */
package listeners;

import android.view.MotionEvent;
import android.view.View;

import com.velnevio.mydefaultpname.meeting.MeetingActivity;

/** Touches on the meeting picker fields: 0 start time, 1 end time, otherwise the date. */
public final class MeetingActivityTouchListener implements View.OnTouchListener {

	public final MeetingActivity target;
	public final int field;

	public MeetingActivityTouchListener(MeetingActivity target, int field) {
		this.target = target;
		this.field = field;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (field) {
			case 0:
				// The handler's own result is returned, and it decides whether the touch is
				// consumed.
				return target.timeStartClicked(event);
			case 1:
				return target.timeEndClicked(event);
			default:
				// Any number other than 0 or 1, such as 2 or -1, goes to the date handler.
				return target.dateClicked(event);
		}
	}
}
