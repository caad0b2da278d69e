/*
 * Wires MeetingActivity's view fields and handlers to a layout. The constructor looks up each
 * required view by id, casts it and assigns it to the activity. It also attaches touch listeners
 * to the date and time fields and click listeners to delete, update and cancel. The views that
 * carry listeners are kept in fields so that unbind can detach them. unbind clears the activity's
 * view fields and can run only once.
 */
package com.velnevio.mydefaultpname.meeting;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.CASevents.R;

import listeners.CancelClickListener;
import listeners.DeleteClickListener;
import listeners.MeetingActivityTouchListener;
import listeners.UpdateClickListener;

public class MeetingActivity_ViewBinding implements Unbinder {
  public MeetingActivity target;

  public View startTimeView;

  public View endTimeView;

  public View dateView;

  public View deleteView;

  public View updateView;

  public View cancelView;

  @SuppressLint("ClickableViewAccessibility")
  public MeetingActivity_ViewBinding(final MeetingActivity target, View source) {
    this.target = target;

    View view;
    target.meetingDetailsIcon = Utils.findRequiredViewAsType(source, R.id.meeting_details_iv, "field 'meetingDetailsIcon'", ImageView.class);
    target.meetingDetailsText = Utils.findRequiredViewAsType(source, R.id.meeting_details_txt, "field 'meetingDetailsText'", TextView.class);
    target.locationDetailsIcon = Utils.findRequiredViewAsType(source, R.id.location_details_iv, "field 'locationDetailsIcon'", ImageView.class);
    target.locationDetailsText = Utils.findRequiredViewAsType(source, R.id.location_details_txt, "field 'locationDetailsText'", TextView.class);
    target.timeDetailsIcon = Utils.findRequiredViewAsType(source, R.id.time_details_iv, "field 'timeDetailsIcon'", ImageView.class);
    target.timeDetailsText = Utils.findRequiredViewAsType(source, R.id.time_details_txt, "field 'timeDetailsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_details_et, "field 'startTime' and method 'timeStartClicked'");
    target.startTime = Utils.castView(view, R.id.start_details_et, "field 'startTime'", EditText.class);
    startTimeView = view;
    // Each touch listener gets the activity and an index: 0 here, 1 for the end-time field and 2
    // for the date field.
    view.setOnTouchListener(new MeetingActivityTouchListener(target, 0));
    view = Utils.findRequiredView(source, R.id.end_details_et, "field 'endTime' and method 'timeEndClicked'");
    target.endTime = Utils.castView(view, R.id.end_details_et, "field 'endTime'", EditText.class);
    endTimeView = view;
    view.setOnTouchListener(new MeetingActivityTouchListener(target, 1));
    view = Utils.findRequiredView(source, R.id.date_details_et, "field 'date' and method 'dateClicked'");
    target.date = Utils.castView(view, R.id.date_details_et, "field 'date'", EditText.class);
    dateView = view;
    view.setOnTouchListener(new MeetingActivityTouchListener(target, 2));
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location_details_et, "field 'location'", EditText.class);
    target.notes = Utils.findRequiredViewAsType(source, R.id.meeting_notes_et, "field 'notes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'deleteClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    // The delete, update and cancel click listeners each receive the activity.
    view.setOnClickListener(new DeleteClickListener(target));
    target.meetingTitle = Utils.findRequiredViewAsType(source, R.id.meeting_title_et, "field 'meetingTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.update, "method 'updateClicked'");
    updateView = view;
    view.setOnClickListener(new UpdateClickListener(target));
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancelClicked'");
    cancelView = view;
    view.setOnClickListener(new CancelClickListener(target));
  }

  @Override
  public final void unbind() {
    MeetingActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meetingDetailsIcon = null;
    target.meetingDetailsText = null;
    target.locationDetailsIcon = null;
    target.locationDetailsText = null;
    target.timeDetailsIcon = null;
    target.timeDetailsText = null;
    target.startTime = null;
    target.endTime = null;
    target.date = null;
    target.title = null;
    target.location = null;
    target.notes = null;
    target.delete = null;
    target.meetingTitle = null;

    // Detaching the listeners from the kept views stops them from holding the activity after
    // unbinding.
    startTimeView.setOnTouchListener(null);
    startTimeView = null;
    endTimeView.setOnTouchListener(null);
    endTimeView = null;
    dateView.setOnTouchListener(null);
    dateView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
