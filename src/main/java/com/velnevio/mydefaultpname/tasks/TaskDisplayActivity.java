package com.velnevio.mydefaultpname.tasks;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows a scanned task ("taskExtra"): its title, instructions and question. */
public class TaskDisplayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TaskData task = (TaskData) getIntent().getSerializableExtra("taskExtra");
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        if (task != null) {
            if (!task.hideTitle()) {
                addText(column, task.getTitle());
            }
            addText(column, task.getInstructions());
            addText(column, task.getQuestion());
        }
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
}
