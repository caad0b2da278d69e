package com.velnevio.mydefaultpname.todos;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import app.data.dao.DialogClickHandler;
import app.data.dao.TodoCancelClickListener;
import app.data.dao.TodoDeleteClickListener;
import app.data.dao.TodoDetailTouchListener;
import app.data.dao.TodoPriorityListener;
import app.data.dao.TodoUpdateClickListener;
import app.data.dao.TypedDaoProvider;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.team_members.TeamMember;

import app.database.EventDatabaseHelper;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Adds or edits one to-do item. The "todo" extra holds the item's guid; null starts a new item.
 * Date is kept as M/d/yyyy, time as h:mm a, and importance as the checked priority's label; the
 * Completed box closes the item (status "Closed") with its completion notes.
 */
public class TodoDetailActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
	public static final int INITIAL_ID = 0;
	/**
	 * Order matches priorityBoxes and the index each priority listener receives. The labels are
	 * also the stored importance values, so renaming one leaves items saved earlier with no box
	 * checked.
	 */
	public static final String[] PRIORITIES = {"Low", "Medium", "High"};

	public TypedDaoProvider todoStore;
	public TodoData todo;
	/**
	 * True only when the guid extra found a stored item. It decides whether Save assigns new ids
	 * and whether the Delete button is added.
	 */
	public boolean editing = false;
	/**
	 * Shared by both pickers. It starts at the current moment, not the item's stored date, and
	 * keeps the last pick, so each picker reopens on the previous choice.
	 */
	public final Calendar calendar = Calendar.getInstance();

	public EditText titleText;
	public EditText notesText;
	public EditText dateText;
	public EditText timeText;
	public EditText ownerText;
	public CheckBox completedBox;
	public EditText completionText;
	public final CheckBox[] priorityBoxes = new CheckBox[PRIORITIES.length];

	@Override
	public void initViews() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		todoStore = new TypedDaoProvider(getApplicationContext(), 0);
		String guid = getIntent().getStringExtra("todo");
		if (guid != null) {
			// When this lookup yields null, the item is treated as new below, exactly as if no
			// guid had been passed.
			todo = (TodoData) todoStore.findById(guid);
		}
		editing = todo != null;
		if (!editing) {
			todo = new TodoData();
		}

		LinearLayout form = new LinearLayout(this);
		form.setOrientation(LinearLayout.VERTICAL);
		titleText = addField(form, R.id.todo_title_et, "Title", todo.getTitle());
		notesText = addField(form, R.id.todo_notes_et, getString(R.string.notes), todo.getNotes());
		dateText = addField(form, R.id.todo_date_et, "Date", todo.getDate());
		timeText = addField(form, R.id.todo_time_et, "Time", todo.getTime());
		ownerText = addField(form, R.id.todo_owner_et, "Owner", ownerName(todo.getOwnerTeamMemberId()));
		dateText.setOnTouchListener(new TodoDetailTouchListener(this, 1));
		timeText.setOnTouchListener(new TodoDetailTouchListener(this, 0));
		ownerText.setOnTouchListener(new TodoDetailTouchListener(this, 2));
		for (int i = 0; i < PRIORITIES.length; i++) {
			priorityBoxes[i] = new CheckBox(this);
			priorityBoxes[i].setText(PRIORITIES[i]);
			// A box is checked only when the stored importance equals its label exactly, so a null
			// or differently cased value checks none.
			priorityBoxes[i].setChecked(PRIORITIES[i].equals(todo.getImportance()));
			priorityBoxes[i].setOnCheckedChangeListener(new TodoPriorityListener(this, i));
			form.addView(priorityBoxes[i]);
		}
		completedBox = new CheckBox(this);
		completedBox.setText("Completed");
		// Uses isClosed, so any closed status, whatever its case or spacing, shows as completed.
		completedBox.setChecked(todo.isClosed());
		form.addView(completedBox);
		completionText = addField(form, R.id.todo_completion_et, "Completion notes", todo.getCompletionNotes());
		addButton(form, getString(R.string.save)).setOnClickListener(new TodoUpdateClickListener(this));
		addButton(form, getString(R.string.cancel)).setOnClickListener(new TodoCancelClickListener(this));
		if (editing) {
			addButton(form, getString(R.string.delete_verification)).setOnClickListener(new TodoDeleteClickListener(this));
		}
		ScrollView scroll = new ScrollView(this);
		scroll.addView(form);
		setContentView(scroll);
	}

	private EditText addField(LinearLayout form, int id, String hint, String value) {
		EditText field = new EditText(this);
		field.setId(id);
		field.setHint(hint);
		field.setText(value);
		field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		form.addView(field);
		return field;
	}

	private Button addButton(LinearLayout form, String label) {
		Button button = new Button(this);
		button.setText(label);
		form.addView(button);
		return button;
	}

	private List<TeamMember> teamMembers() {
		try {
			// Returns only team members of the current event. A query failure is printed and
			// yields an empty list, so the owner picker lists no one and ownerName returns null.
			return EventDatabaseHelper.getInstance(this).daoOf(TeamMember.class).queryForEq("appEventID", getConference2().getEventId());
		} catch (SQLException e) {
			e.printStackTrace();
			return new java.util.ArrayList<>();
		}
	}

	private String ownerName(String teamMemberId) {
		if (teamMemberId == null) {
			return null;
		}
		// Runs a fresh query on each call and returns the first member whose id matches. An
		// unknown id gives null, so the field starts empty.
		for (TeamMember member : teamMembers()) {
			if (teamMemberId.equals(member.getTeamMemberId())) {
				return member.getFirstName() + " " + member.getLastName();
			}
		}
		return null;
	}

	// The pickers open on ACTION_DOWN; returning false leaves the touch to the field.
	public boolean dateClicked(MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			// Calendar months are 0-based, as DatePickerDialog expects, so no shift is needed here
			// or in onDateSet.
			new DatePickerDialog(this, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
		}
		return false;
	}

	public boolean timeStartClicked(MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			// false selects the 12-hour picker, which matches the h:mm a text that onTimeSet
			// writes.
			new TimePickerDialog(this, this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
		}
		return false;
	}

	public boolean ownerClicked(MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			List<TeamMember> members = teamMembers();
			// names and members share indexes, so the dialog's which picks both the shown text and
			// the member id.
			String[] names = new String[members.size()];
			for (int i = 0; i < names.length; i++) {
				names[i] = members.get(i).getFirstName() + " " + members.get(i).getLastName();
			}
			new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
				todo.setOwnerTeamMemberId(members.get(which).getTeamMemberId());
				ownerText.setText(names[which]);
			}).show();
		}
		return false;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// Sets only year, month and day, so a time picked earlier stays in the calendar. Locale.US
		// keeps the digit order independent of the device language.
		calendar.set(year, month, day);
		dateText.setText(new SimpleDateFormat("M/d/yyyy", Locale.US).format(calendar.getTime()));
	}

	@Override
	public void onTimeSet(TimePicker view, int hour, int minute) {
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		// For example, hour 14 and minute 5 are written as "2:05 PM", and Locale.US keeps the
		// AM/PM marker in English.
		timeText.setText(new SimpleDateFormat("h:mm a", Locale.US).format(calendar.getTime()));
	}

	// Checking one priority clears the others; clearing the checked one leaves no importance.
	public void priorityChanged(CompoundButton button, boolean isChecked) {
		if (!isChecked) {
			// A clear caused by the loop below finds importance already set to the newly checked
			// label, so this test fails and importance keeps that value.
			if (button.getText().toString().equals(todo.getImportance())) {
				todo.setImportance(null);
			}
			return;
		}
		// Set before the other boxes are cleared, which is what keeps their clear events from
		// wiping it.
		todo.setImportance(button.getText().toString());
		for (CheckBox box : priorityBoxes) {
			if (box != button) {
				box.setChecked(false);
			}
		}
	}

	public void updateClicked() {
		todo.setTitle(titleText.getText().toString());
		todo.setNotes(notesText.getText().toString());
		// Date and time are saved as the field text, whether it was picked or typed.
		todo.setDate(dateText.getText().toString());
		todo.setTime(timeText.getText().toString());
		todo.setCompletionNotes(completionText.getText().toString());
		// Only new items get a random guid, the current event and the account as originator. Edits
		// keep the ids they were stored with.
		if (!editing) {
			todo.setGuid(UUID.randomUUID().toString());
			todo.setAppEventID(getConference2().getEventId());
			todo.setOriginatorAccountId(EventScribeApplication.getAccountDetails().getAccountID());
		}
		// Completing closes the item; clearing the box opens it again.
		todo.setStatus(completedBox.isChecked() ? "Closed" : "Open");
		todoStore.save(todo);
		finish();
	}

	public void cancelClicked() {
		finish();
	}

	// Yes deletes through DialogClickHandler kind 0.
	public void deleteClicked() {
		AlertDialog confirm = new AlertDialog.Builder(this).setMessage(getString(R.string.delete_verification)).create();
		confirm.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes), new DialogClickHandler(this, 0));
		confirm.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no), (dialog, which) -> dialog.dismiss());
		confirm.show();
	}
}
