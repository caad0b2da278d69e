/*
 * Builds the task screen in code, with no layout file: onCreate stacks the texts, the answer
 * choices or field, and the buttons in a vertical column inside a ScrollView. It keeps the task
 * and the answer views in fields for submit. submit first checks the stored copy for a running
 * wait, then checks the answer, and only then writes the achievement, the task and a SyncData row
 * and asks for a sync of the event.
 */
package com.velnevio.mydefaultpname.tasks;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.database.EventDatabaseHelper;
import app.tasks.AppDataDao;
import app.tasks.TaskCheckedListener;

import com.velnevio.CASevents.R;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;

import java.util.Arrays;

import navigation.PresentationNavigator;

/**
 * Shows a scanned task ("taskExtra"): its title, instructions and question, with its answers (the "@@@" list) to
 * pick or, with none, a field to type one. Submit with the task's correct answer (or any, where it names none)
 * completes it: its achievement is stored and queued for upload (PushSyncTask's AchievementPush); a wrong answer
 * keeps the time (failedTime) that the task's timer counts from and says how long to wait. Close leaves it.
 */
public class TaskDisplayActivity extends AppCompatActivity {
    public TaskData task;
    public RadioGroup answerGroup;
    public EditText answerText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves task null; the screen then shows only Close, and Submit, which
        // needs task and an answer view, is never added.
        task = (TaskData) getIntent().getSerializableExtra("taskExtra");
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        if (task != null) {
            // hideTitle() is true only for the flag "1"; any other value, null included, shows the
            // title.
            if (!task.hideTitle()) {
                addText(column, task.getTitle());
            }
            addText(column, task.getInstructions());
            addText(column, task.getQuestion());
            if (!TextUtils.isEmpty(task.getAnswers())) {
                answerGroup = new RadioGroup(this);
                // Each "@@@" part becomes one option, trimmed so that the picked text can be
                // compared with the trimmed correct answer.
                for (String answer : task.getAnswers().split("@@@")) {
                    RadioButton option = new RadioButton(this);
                    option.setText(answer.trim());
                    option.setOnCheckedChangeListener(new TaskCheckedListener());
                    answerGroup.addView(option);
                }
                column.addView(answerGroup);
            } else {
                answerText = new EditText(this);
                // A fixed id lets Android save and restore the typed text when the activity is
                // recreated.
                answerText.setId(R.id.task_answer_et);
                answerText.setHint("Answer");
                column.addView(answerText);
            }
            addButton(column, "Submit").setOnClickListener(view -> submit());
        }
        addButton(column, "Close").setOnClickListener(view -> finish());
        ScrollView scroll = new ScrollView(this);
        scroll.addView(column);
        setContentView(scroll);
    }

    private void addText(LinearLayout column, String text) {
        if (text != null && !text.isEmpty()) {
            TextView view = new TextView(this);
            view.setText(text);
            column.addView(view);
        }
    }

    private Button addButton(LinearLayout column, String label) {
        Button button = new Button(this);
        button.setText(label);
        column.addView(button);
        return button;
    }

    /** The picked or typed answer; empty when there is none. */
    private String answer() {
        if (answerGroup != null) {
            // With nothing checked, getCheckedRadioButtonId() is -1, findViewById finds no view,
            // and the answer is empty.
            RadioButton picked = answerGroup.findViewById(answerGroup.getCheckedRadioButtonId());
            return picked == null ? "" : picked.getText().toString();
        }
        // answerGroup is null only when the task has no answers, and onCreate made answerText in
        // that case, so one of the two is set whenever Submit exists.
        return answerText.getText().toString().trim();
    }

    public void submit() {
        String answer = answer();
        AppDataDao tasks = new AppDataDao(this, 0);
        // A player who answered wrong waits out the task's timer, however the task was opened again.
        TaskData stored = tasks.findTask(task.getId(), task.getAppEventID());
        // The stored row, not the intent's copy, holds failedTime from an earlier wrong answer.
        // Example: with timer "30" and a failure 12,900 ms ago, 12 < 30, so the player is told to
        // wait 0:18 and the screen closes.
        if (stored != null && stored.getFailedTime() != null && com.bumptech.glide.c_2.F(stored.getTimer())
                && (SystemClock.elapsedRealtime() - Long.parseLong(stored.getFailedTime())) / 1000 < Long.parseLong(stored.getTimer())) {
            Toast.makeText(this, stored.getWrongAnswerErrorString(EventScribeApplication.getConfigInfo(), this),
                    Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // An empty or missing correct answer accepts anything. Otherwise the trimmed correct
        // answer must equal the given one with case ignored, so "Paris" matches "paris".
        if (!TextUtils.isEmpty(task.getCorrect()) && !task.getCorrect().trim().equalsIgnoreCase(answer)) {
            // elapsedRealtime counts from boot, the same clock the wait check and
            // getWrongAnswerErrorString subtract from.
            task.setFailedTime(String.valueOf(SystemClock.elapsedRealtime()));
            tasks.update(task);
            Toast.makeText(this, task.getWrongAnswerErrorString(EventScribeApplication.getConfigInfo(), this),
                    Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        AccountDetails account = EventScribeApplication.getAccountDetails();
        AchievementData achievement = new AchievementData();
        // The server gives the achievement its own id in the next download.
        achievement.setId("task-" + task.getId());
        achievement.setAppEventID(task.getAppEventID());
        achievement.setAppClientID(account.getAccountClientID());
        achievement.setTid(task.getId());
        achievement.setStatus("1");
        SyncData sync = new SyncData();
        sync.setDataId(task.getId());
        sync.setDataType("AchievementData");
        // Fields in this order: account id, event id, client id, task id, the answer and "1",
        // joined with "@@@".
        sync.setPostData(TextUtils.join("@@@", Arrays.asList(account.getAccountID(), task.getAppEventID(),
                account.getAccountClientID(), task.getId(), answer, "1")));
        sync.setAppEventID(task.getAppEventID());
        sync.setAppClientID(account.getAccountClientID());
        // "0" marks the row as still waiting for upload.
        sync.setSynced("0");
        // The achievement is saved before the task links to it, because the task's achievement_id
        // column stores the achievement's id.
        try {
            EventDatabaseHelper.getInstance(this).daoOf(AchievementData.class).createOrUpdate(achievement);
            task.setAchievement(achievement);
            tasks.update(task);
            EventDatabaseHelper.getInstance(this).daoOf(SyncData.class).create(sync);
        } catch (java.sql.SQLException e) {
            Toast.makeText(this, "The task could not be saved.", Toast.LENGTH_SHORT).show();
            // A failed save returns without finish(), so the player stays on the screen and can
            // submit again.
            return;
        }
        // Reached only after all three writes succeeded.
        PresentationNavigator.syncEvent(getApplicationContext(), task.getAppEventID());
        Toast.makeText(this, "Task completed: " + task.getPoints() + " points", Toast.LENGTH_LONG).show();
        finish();
    }
}
