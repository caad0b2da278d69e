/*
 * Opens TaskSearchActivity from the home activity when the view is clicked.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.tasks.TaskSearchActivity;

public final class TaskSearchClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public TaskSearchClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        // The intent is explicit and uses the activity as its context, so no extra flags are
        // needed to start the screen.
        homeActivity.startActivity(new Intent(homeActivity, TaskSearchActivity.class));
    }
}
