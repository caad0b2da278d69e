/*
 * Receives the hour, minute and second picked in a time picker dialog and writes them into the
 * owning MeetingActivity's start or end Calendar, chosen by mode. It then shows that time on the
 * matching text view in 12-hour form with an AM or PM suffix.
 */
package com.velnevio.mydefaultpname.meeting;

import java.util.Calendar;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

public final class MeetingTimeSetListener implements TimePickerDialog.OnTimeSetListener
{
	// 0 sets the start time, any other value the end time
	public final int mode;
    public final MeetingActivity activity;
    
    public MeetingTimeSetListener(MeetingActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePickerDialog view, int hour, int minute, int second)
    {
        switch (mode)
        {
	        case 0:
	        {
	            activity.startCalendar.set(Calendar.HOUR_OF_DAY, hour);
	            activity.startCalendar.set(Calendar.MINUTE, minute);
	            activity.startCalendar.set(Calendar.SECOND, second);
	            // This must be read before hour is rewritten on the next line, since 0 and 12 both
	            // become 12 there and the AM/PM split would be lost.
	            String timezone = hour < 12 ? "AM" : "PM";
	            // 0 maps to 12 and 12 stays 12; other hours wrap, e.g. 15 becomes 3, so 15:05
	            // shows as "3:05 PM".
	            hour = hour == 0 || hour == 12 ? 12 : hour % 12;
	            activity.startTime.setText(String.format("%d:%02d %s", new Object[] {hour, minute, timezone}));
	            break;
	        }
	        default:
	        {
	            activity.endCalendar.set(Calendar.HOUR_OF_DAY, hour);
	            activity.endCalendar.set(Calendar.MINUTE, minute);
	            activity.endCalendar.set(Calendar.SECOND, second);
	            String timezone = hour < 12 ? "AM" : "PM";
	            hour = hour == 0 || hour == 12 ? 12 : hour % 12;
	            activity.endTime.setText(String.format("%d:%02d %s", new Object[] {hour, minute, timezone}));
	            break;
        	}
	    }
    }
}
