/*
 * Queries the stored tasks of the event the config names and shows their titles in a plain list
 * built in code. A tap uses its position to pick the task from the same list, so titles and tasks
 * stay matched by index.
 */
package com.velnevio.mydefaultpname.tasks;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.database.QueryParams;
import app.tasks.AppDataDao;

import com.velnevio.mydefaultpname.EventScribeApplication;

import java.util.ArrayList;
import java.util.List;

/** Lists the loaded event's tasks by title; a row opens the task (TaskDisplayActivity, "taskExtra"). */
public class TaskSearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QueryParams params = new QueryParams();
        params.addEquals("appEventID", EventScribeApplication.getConfigInfo().getAppEventID());
        // No orderBy is set, so the rows come in the order the query returns them.
        List<TaskData> tasks = new AppDataDao(this, 0).query(params);
        List<String> titles = new ArrayList<>();
        for (TaskData task : tasks) {
            titles.add(task.getTitle());
        }
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, TaskDisplayActivity.class).putExtra("taskExtra", tasks.get(position))));
        setContentView(list);
    }
}
