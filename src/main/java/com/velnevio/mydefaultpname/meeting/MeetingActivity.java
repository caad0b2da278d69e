/*
 * Lets the user add a new meeting or edit a stored one. onCreate loads a MeetingData record by the
 * integer id in the "meeting" string extra, or starts a blank one. It then colours the header from
 * the config colours and copies the stored date and times into the form and into startCalendar and
 * endCalendar. The date picker writes back through onDateSet, and the time pickers report to a
 * MeetingTimeSetListener given this activity and an index. Both calendars survive recreation
 * through the saved-state bundle. updateClicked validates the form, writes the record through
 * meetingStore, may open the system calendar editor, starts a syncable record and closes the
 * screen.
 */
package com.velnevio.mydefaultpname.meeting;

import app.data.dao.DialogClickHandler;
import app.data.dao.DismissDialogListener;
import app.data.dao.TypedDaoProvider;


import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.content.Intent;
import android.provider.CalendarContract;

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit.DialogClickListener;

import dialoghelpers.SettingsDialogHelper;
import permission.PermissionCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import imaging.BitmapScaler;

import tint.DrawableTint;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;


import app.sync.PosterImageUrlFactory;

public class MeetingActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

	@BindView(butterknife.R.id.title)
	TextView title;
	
    /**
     * Created in onCreate. The record lookup, the update of an edited meeting and the insert of a
     * new one all go through this provider.
     */
    public TypedDaoProvider meetingStore;

	/**
	 * Set to true only when onCreate loads an existing record. updateClicked then updates that
	 * record instead of inserting a new one with a fresh GUID.
	 */
	public boolean editing = false;
	public MeetingData meetingData;
	
	@BindView(R.id.meeting_title_et)
	EditText meetingTitle;
	@BindView(R.id.date_details_et)
	EditText date;
	@BindView(R.id.start_details_et)
	EditText startTime;
	@BindView(R.id.end_details_et)
	EditText endTime;
	@BindView(R.id.location_details_et)
	EditText location;
	@BindView(R.id.meeting_notes_et)
	EditText notes;
	@BindView(R.id.delete)
	TextView delete;

	//header icons / text
	@BindView(R.id.meeting_details_iv)
	ImageView meetingDetailsIcon;
	@BindView(R.id.meeting_details_txt)
	TextView meetingDetailsText;
	
	@BindView(R.id.location_details_iv)
	ImageView locationDetailsIcon;
	@BindView(R.id.location_details_txt)
	TextView locationDetailsText;
	
	@BindView(R.id.time_details_iv)
	ImageView timeDetailsIcon;
	@BindView(R.id.time_details_txt)
	TextView timeDetailsText;
	
	/**
	 * Hold the full start and end date-times. Their date parts come from the stored date or from
	 * onDateSet. updateClicked compares them and stores them as Unix seconds. Both start at the
	 * current time, so fields that are never set keep today's values.
	 */
	public final Calendar startCalendar = Calendar.getInstance();
	public final Calendar endCalendar = Calendar.getInstance();
	
	public static final int INITIAL_ID = (int) 0;
	/**
	 * One day in milliseconds, 86,400,000. It widens the date picker range and the event window
	 * checked in updateClicked.
	 */
	public static final long DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
	
	/**
	 * Kept in a field so that onPause can dismiss the delete confirmation if it is still showing.
	 */
	public AlertDialog confirmDialog = null;
	
	@Override
	public final void initViews() {}

	@SuppressWarnings("deprecation")
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewAndBind(R.layout.meeting);
        
        // Asks for calendar read and write access as soon as the screen opens. Success needs no
        // action here. Failure shows a dialog whose OK button uses a DialogClickListener built
        // with a SettingsDialogHelper and 3.
        requestPermissionsOrRun(new String[] {Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, new PermissionCallback() {
            @Override
            public int requestMode() {
                return 0;
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
                AlertDialog.Builder builder = new AlertDialog.Builder(MeetingActivity.this);
                builder.setTitle(getString(R.string.calendar_permission_required));
                builder.setPositiveButton(getString(R.string.button_ok), new DialogClickListener(new SettingsDialogHelper(MeetingActivity.this), 3));
                builder.show();
            }
        });
		
		meetingStore = new TypedDaoProvider(getApplicationContext(), 11);
		
		// The extra is a decimal string. Integer.parseInt throws NumberFormatException if it is
		// not one, and the cast requires the store to return a MeetingData.
		String meetingIdString = getIntent().getStringExtra("meeting");
		
		if (meetingIdString == null) {
			
			this.meetingData = new MeetingData();
			title.setText(getString(R.string.add_meeting));
			// A new meeting has no stored record, so the delete button is hidden.
			delete.setVisibility(View.GONE);
			
		} else {
			this.meetingData = (MeetingData) meetingStore.findById(Integer.parseInt(meetingIdString));
			
			this.editing = true;
			
			title.setText(getString(R.string.edit_appointment));
			
		}

		RelativeLayout headerRL = (RelativeLayout) findViewById(R.id.header);
		// The loop condition re-checks the config and its foreground colour on every pass. If that
		// check fails, no header child is touched. Text children get the colour as their text
		// colour, and image children have their drawable tinted.
		for (int i = 0; getConfigInfo2() != null && com.bumptech.glide.c_2.F(getConfigInfo2().getNavFgColor()) && i < headerRL.getChildCount(); i++) {
			View v = headerRL.getChildAt(i);
			if (v instanceof TextView) {
				TextView tv = (TextView) v;
				tv.setTextColor(Color.parseColor(getConfigInfo2().getNavFgColor()));
			} else if (v instanceof ImageView) {
				ImageView iv = (ImageView) v;
				DrawableTint.setTint(iv.getDrawable(), Color.parseColor(getConfigInfo2().getNavFgColor()));
			}
			
		}
		if (getConfigInfo2() != null && com.bumptech.glide.c_2.F(getConfigInfo2().getNavBgColor()))
			headerRL.setBackground(new ColorDrawable(Color.parseColor(getConfigInfo2()
					.getNavBgColor())));
			

		
		// The navigation background colour doubles as the accent for the three section icons,
		// their titles and the delete button's background.
		if(getConfigInfo2() != null && com.bumptech.glide.c_2.F(getConfigInfo2().getNavBgColor()))
		{	
			int color = Color.parseColor(getConfigInfo2().getNavBgColor());
			BitmapScaler.tint(meetingDetailsIcon, color);
			BitmapScaler.tint(locationDetailsIcon, color);
			BitmapScaler.tint(timeDetailsIcon, color);
			meetingDetailsText.setTextColor(color);
			locationDetailsText.setTextColor(color);
			timeDetailsText.setTextColor(color);
			delete.setBackground(new ColorDrawable(Color.parseColor(getConfigInfo2().getNavBgColor())));
		}
		if(getConfigInfo2() != null && com.bumptech.glide.c_2.F(getConfigInfo2().getNavFgColor()))
		{
			delete.setTextColor(Color.parseColor(getConfigInfo2().getNavFgColor()));
		}
		
		// The fields are filled from the record only on first creation. After recreation the
		// calendars are read back from the bundle keys that onSaveInstanceState writes.
		if (savedInstanceState == null) {
            meetingTitle.setText(this.meetingData.getTitle());
			notes.setText(this.meetingData.getNotes());
			location.setText(this.meetingData.getLocation());

			date.setText(this.meetingData.getDate());
			startTime.setText(this.meetingData.getStartTime());
			endTime.setText(this.meetingData.getEndTime());
			
			// set the existing meeting start/end time
        	if (com.bumptech.glide.c_2.F(this.meetingData.getDate())) {
            	// The stored date is month/day/year, the form onDateSet writes. For example,
            	// "12/5/yyyy" gives Calendar month 11 and day 5. The calendars change only when
            	// the split yields exactly three parts.
            	String[] split = this.meetingData.getDate().split("/");
            	if (split.length == 3) {
	            	int month = Integer.parseInt(split[0]) - 1; // Calendar
	            												// months are
	            												// zero based.
	            	int day = Integer.parseInt(split[1]);
	            	int year = Integer.parseInt(split[2]);

                    startCalendar.set(Calendar.MONTH, month);
                    startCalendar.set(Calendar.DAY_OF_MONTH, day);
                    startCalendar.set(Calendar.YEAR, year);

                    endCalendar.set(Calendar.MONTH, month);
                    endCalendar.set(Calendar.DAY_OF_MONTH, day);
                    endCalendar.set(Calendar.YEAR, year);
            	}
            	
            	// This check and the end-time check sit inside the date check, so times are
            	// applied only when a date is present.
            	if (com.bumptech.glide.c_2.F(this.meetingData.getStartTime())) {
            		// Parses "h:mm AM" or "h:mm PM": the hour is the text before ':', the minute
            		// is the text between ':' and the space, and the marker is the text after the
            		// space. "3:45 PM" gives 3 % 12 + 12 = 15 and minute 45, while "12:10 AM"
            		// gives hour 0. A string with no space makes substring throw
            		// StringIndexOutOfBoundsException.
            		String rawTime = this.meetingData.getStartTime();
            		String resultHour = rawTime.substring(0, rawTime.indexOf(":"));
            		int hour = Integer.parseInt(resultHour);
            		String resultMinute = rawTime.substring(rawTime.indexOf(":")+1, rawTime.indexOf(" "));
            		int minute = Integer.parseInt(resultMinute);
            		String amPM = rawTime.substring(rawTime.indexOf(" ") + 1);
            		hour = hour % 12 + ("PM".equals(amPM) ? 12 : 0);

                    startCalendar.set(Calendar.HOUR_OF_DAY, hour);
                    startCalendar.set(Calendar.MINUTE, minute);
            	}
            	
            	// Same parsing as the start time, with the result written to endCalendar.
            	if (com.bumptech.glide.c_2.F(this.meetingData.getEndTime())) {
            		String rawTime = this.meetingData.getEndTime();
            		String resultHour = rawTime.substring(0, rawTime.indexOf(":"));
            		int hour = Integer.parseInt(resultHour);
            		String resultMinute = rawTime.substring(rawTime.indexOf(":")+1, rawTime.indexOf(" "));
            		int minute = Integer.parseInt(resultMinute);
            		String amPM = rawTime.substring(rawTime.indexOf(" ") + 1);
            		hour = hour % 12 + ("PM".equals(amPM) ? 12 : 0);

                    endCalendar.set(Calendar.HOUR_OF_DAY, hour);
                    endCalendar.set(Calendar.MINUTE, minute);
            	}
        	}
		} else {
            // Bundle.getLong returns 0 for a missing key, which would set the calendar to the
            // epoch.
            startCalendar.setTimeInMillis(savedInstanceState.getLong("startCalendarTime"));
            endCalendar.setTimeInMillis(savedInstanceState.getLong("endCalendarTime"));
		}
		
	}

	@Override
	public final void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
		// Runs after onCreate has already read the same keys, so it reapplies the same instants.
		startCalendar.setTimeInMillis(savedInstanceState.getLong("startCalendarTime"));
		endCalendar.setTimeInMillis(savedInstanceState.getLong("endCalendarTime"));
	}

	@Override
	public final void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		
		// These keys must match the ones read in onCreate and onRestoreInstanceState.
		savedInstanceState.putLong("startCalendarTime", startCalendar.getTimeInMillis());
		savedInstanceState.putLong("endCalendarTime", endCalendar.getTimeInMillis());
	}
	

	

	/**
	 * Opens the picker only on ACTION_DOWN, so one touch opens one dialog. Returning false leaves
	 * the touch unconsumed, and the EditText still handles it.
	 */
	@OnTouch(R.id.date_details_et)
	public boolean dateClicked(MotionEvent motionEvent) {

		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			// the earliest selectable date is one day before the event starts
			final Calendar cal = Calendar.getInstance();
			
			try {
				// The app timestamp is in seconds, and appending "000" turns it into milliseconds.
				// For example, 1000 becomes 1000000, and one day is then subtracted. A value that
				// fails to parse falls back to now minus one day.
				String startUnix = getAppInfo().getStartUnixTimeStamp();
				startUnix += "000";
				cal.setTimeInMillis(Long.parseLong(startUnix) - DAY_MILLIS);
			} catch (NumberFormatException nfe) {
				cal.setTimeInMillis(System.currentTimeMillis() - DAY_MILLIS);
			}
			
			// The picker opens on the minimum date, and setMinDate blocks any earlier day.
			final DatePickerDialog datePickerDialog = 
					DatePickerDialog.newInstance(this, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.setMinDate(cal);
            

			if(getConfigInfo2() != null && com.bumptech.glide.c_2.F(getConfigInfo2().getNavBgColor()))
			{
				int color = Color.parseColor(getConfigInfo2().getNavBgColor());
				// Rebuilds the colour with alpha 255 from its red, green and blue parts, so the
				// accent is always fully opaque.
				datePickerDialog.setAccentColor(Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)));
			}
			
			try {
				Calendar maxCalendar = Calendar.getInstance();
				// Uses the same seconds-to-milliseconds step as the start value. If parsing fails,
				// setMaxDate is never called and the picker has no upper limit.
				String endUnix = getAppInfo().getEndUnixTimeStamp();
				endUnix += "000";
				// The latest selectable date is the event end plus one day.
				maxCalendar.setTimeInMillis(Long.parseLong(endUnix) + DAY_MILLIS);
				
				// the latest selectable date is one day after the event ends
				datePickerDialog.setMaxDate(maxCalendar);
				
			} catch (NumberFormatException nfe) {
				cal.setTimeInMillis(System.currentTimeMillis() + DAY_MILLIS);
			}
			
			datePickerDialog.show(getSupportFragmentManager(), "DateDialog");
		}
		
		return false;
	}
	
	@OnTouch(R.id.start_details_et)
	public boolean timeStartClicked(MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			// initiate & set Calendar to the current time
			final Calendar cal = Calendar.getInstance();
			// The picker starts at the current time. The final false selects 12-hour mode,
			// matching the AM/PM text that onCreate parses. The listener gets this activity and
			// index 0, while timeEndClicked passes 1.
			final TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
		            new MeetingTimeSetListener(this, 0),
		            cal.get(Calendar.HOUR_OF_DAY),
		            cal.get(Calendar.MINUTE),
		            false
		        );


			if(getConfigInfo2() != null && com.bumptech.glide.c_2.F(getConfigInfo2().getNavBgColor()))
			{
			    int color = Color.parseColor(getConfigInfo2().getNavBgColor());
				timePickerDialog.setAccentColor(color);

			}
			
		    timePickerDialog.show(getSupportFragmentManager(),"TimeStartDialog");

			
		}
		
		return false;
	}
	
	@OnTouch(R.id.end_details_et)
	public boolean timeEndClicked(MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			final Calendar cal = Calendar.getInstance();
				// Same as timeStartClicked, except that the listener gets index 1 and the dialog
				// tag is different.
				final TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
			            new MeetingTimeSetListener(this, 1),
			            cal.get(Calendar.HOUR_OF_DAY),
			            cal.get(Calendar.MINUTE),
			            false
			        );
				

				if(getConfigInfo2() != null && com.bumptech.glide.c_2.F(getConfigInfo2().getNavBgColor()))
				{
				    int color = Color.parseColor(getConfigInfo2().getNavBgColor());
					timePickerDialog.setAccentColor(color);
					
				}
				
			    timePickerDialog.show(getSupportFragmentManager(),"TimeEndDialog");

		}
		
		return false;
	}

	@OnClick(R.id.update)
	public void updateClicked() {

		// Validation.
		boolean foundError = false;

		// Each required field is checked on its own, so every failing field gets a red hint before
		// a single popup appears. The checks read the field text, not the calendars.
		if (!com.bumptech.glide.c_2.F(meetingTitle.getText().toString())) {
			meetingTitle.setHintTextColor(getResources().getColor(R.color.red));
			foundError = true;
		}

		if (!com.bumptech.glide.c_2.F(date.getText().toString())) {
			date.setHintTextColor(getResources().getColor(R.color.red));
			foundError = true;
		}

		if (!com.bumptech.glide.c_2.F(startTime.getText().toString())) {
			startTime.setHintTextColor(getResources().getColor(R.color.red));
			foundError = true;
		}

		if (!com.bumptech.glide.c_2.F(endTime.getText().toString())) {
			endTime.setHintTextColor(getResources().getColor(R.color.red));
			foundError = true;
		}

		if (foundError)	{
			showPopup(getString(R.string.invalid_meeting_entry));
			return;
		}

		// Compares the full date-times and rejects an equal start and end as well. For example,
		// 10:00 to 10:00 on the same day fails. This error turns the end text red, not its hint.
		if (startCalendar.getTimeInMillis() >= endCalendar.getTimeInMillis()) {
			endTime.setTextColor(getResources().getColor(R.color.red));
			showPopup(getString(R.string.end_time_error));
			return;
		}
		
		// populate the meeting data object
        meetingData.setAppClientID(getConference2().getClientId());
        meetingData.setAppEventID(getConference2().getEventId());
        meetingData.setTitle(meetingTitle.getText().toString());
        meetingData.setDate(date.getText().toString());
        meetingData.setEndTime(endTime.getText().toString());
        meetingData.setStartTime(startTime.getText().toString());
        meetingData.setLocation(location.getText().toString());
        meetingData.setNotes(notes.getText().toString());

        // Stored as whole Unix seconds in a decimal string, using integer division. For example,
        // 1,500,999 ms becomes "1500".
        meetingData.setStartUnix(startCalendar.getTimeInMillis() / 1000 + "");
        meetingData.setEndUnix(endCalendar.getTimeInMillis() / 1000 + "");

		// insert/update the meeting data in the database.
		if (editing) {
            meetingStore.update(meetingData);
		} else {
            meetingData.setGuid(UUID.randomUUID().toString());
            meetingStore.create(meetingData);
		}
		
        // If adding the calendar item, we need to make sure they are in the event bounds
        Calendar startEventCalendar = Calendar.getInstance();
        // The calendar window runs from two days before the event start to two days after the
        // event end. DAY_MILLIS and DateUtils.DAY_IN_MILLIS are each one day. A non-numeric
        // timestamp falls back to the current time, as in dateClicked.
        long startTimeInMillis;
        long endTimeInMillis;
        try {
            startTimeInMillis = Long.parseLong(getAppInfo().getStartUnixTimeStamp() + "000") - DAY_MILLIS - DateUtils.DAY_IN_MILLIS;
            endTimeInMillis = Long.parseLong(getAppInfo().getEndUnixTimeStamp() + "000") + DAY_MILLIS + DateUtils.DAY_IN_MILLIS;
        } catch (NumberFormatException nfe) {
            startTimeInMillis = System.currentTimeMillis() - DAY_MILLIS - DateUtils.DAY_IN_MILLIS;
            endTimeInMillis = System.currentTimeMillis() + DAY_MILLIS + DateUtils.DAY_IN_MILLIS;
        }
        startEventCalendar.setTimeInMillis(startTimeInMillis);

        Calendar endEventCalendar = Calendar.getInstance();
        endEventCalendar.setTimeInMillis(endTimeInMillis);
        
        Calendar currentCalendar = Calendar.getInstance();
        Date currentTime = currentCalendar.getTime();
        // True when now lies inside the window, endpoints included, because only strictly before
        // or strictly after is excluded. The calendar editor is offered only in that case, but the
        // record has already been saved either way.
        boolean withinEventBounds = !(currentTime.before(startEventCalendar.getTime()) || currentTime.after(endEventCalendar.getTime()));
        
        // Request calendar permissions and run the meeting task
        if (withinEventBounds) {
            requestPermissionsOrRun(new String[] {Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, new PermissionCallback() {
            // Captures the record at the moment of the request, for use inside the callback.
            final MeetingData data = meetingData;

            @Override
            public int requestMode() {
                return 0;
            }

            @Override
            public void onSuccess() {
                if (data != null) {
                    Intent intent = new Intent(Intent.ACTION_EDIT);
                    intent.setData(CalendarContract.Events.CONTENT_URI);
                    // The extra keys are the calendar provider's column names. Location and notes
                    // are added only when they are non-empty.
                    intent.putExtra("title", data.getTitle());
                    if (data.getLocation() != null && !data.getLocation().isEmpty()) {
                        intent.putExtra("eventLocation", data.getLocation());
                    }
                    if (data.getNotes() != null && !data.getNotes().isEmpty()) {
                        intent.putExtra("description", data.getNotes());
                    }
                    // Parses the stored date followed directly by the stored time, with no
                    // separator. Date text plus "3:45 PM" gives that day at 15:45. On
                    // ParseException the trace is printed and the intent still starts, carrying
                    // any time already added.
                    SimpleDateFormat sdf = new SimpleDateFormat("M/d/yyyyhh:mm a");
                    try {
                        Date d = sdf.parse(data.getDate() + data.getStartTime());
                        if (d != null) {
                            intent.putExtra("beginTime", d.getTime());
                        }
                        d = sdf.parse(data.getDate() + data.getEndTime());
                        if (d != null) {
                            intent.putExtra("endTime", d.getTime());
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure() {
                AlertDialog.Builder builder = new AlertDialog.Builder(MeetingActivity.this);
                builder.setTitle(getString(R.string.calendar_permission_required));
                builder.setPositiveButton(getString(R.string.button_ok), new DialogClickListener(new SettingsDialogHelper(MeetingActivity.this), 3));
                builder.show();
            }
        });
        }

		// Called after the database write on both the insert and update paths, and before the
		// screen closes.
		meetingData.createSyncable(getApplicationContext(), new PosterImageUrlFactory(getApplicationContext(), this.getConference2()), getConference2(), false);
		
		finish();
	}

	@OnClick(R.id.cancel)
	public void cancelClicked() {
		finish();
	}

	@OnClick(R.id.delete)
	public void deleteClicked() {
        // The message inserts the meeting title. "Yes" goes to a DialogClickHandler given this
        // activity and 1, and "No" to a DismissDialogListener given 8.
        confirmDialog = new AlertDialog.Builder(this).create();
        confirmDialog.setTitle(getString(R.string.delete_verification));
        confirmDialog.setMessage(String.format(getString(R.string.meeting_delete_verification), this.meetingData.getTitle()));
        confirmDialog.setCancelable(true);
        confirmDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogClickHandler(this, 1));
        confirmDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DismissDialogListener(8));
        confirmDialog.show();
	}

	@Override
	public final void onPause() {
		super.onPause();
		
		// Dismisses the confirmation when the activity pauses, so a showing dialog is not left
		// attached to a window in the background.
		if (confirmDialog != null && confirmDialog.isShowing()) {
			confirmDialog.dismiss();
		}
	}

	@Override
	public final void onDateSet(DatePickerDialog view, int year, int month, int day) {
		

		// The picker's month is zero-based, so it is shown plus one, with no padding. Month 0, day
		// 5 gives "1/5/" and then the year. This is the same form that onCreate splits and that
		// updateClicked's "M/d/yyyy" parser reads.
		date.setText("" + (month + 1) + "/"
				+ (day) + "/" + year);
		
		// Only the date fields change, so any hour and minute already in the calendars are kept.
		startCalendar.set(Calendar.YEAR, year);
		startCalendar.set(Calendar.MONTH, month); // Calendar months are zero based.
		startCalendar.set(Calendar.DAY_OF_MONTH, day);
		
		endCalendar.set(Calendar.YEAR, year);
		endCalendar.set(Calendar.MONTH, month); // Calendar months are zero based.
		endCalendar.set(Calendar.DAY_OF_MONTH, day);
	}
}
