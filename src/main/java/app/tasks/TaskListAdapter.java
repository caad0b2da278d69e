/*
 * Binds TaskData rows into a list. getView inflates task_list_row1 only when no row is recycled
 * and caches the row's child views in a TaskRowViewHolder tag. It then fills the icon, title,
 * points and new flag from the task at that position. The constructor does not set the inflater,
 * tasks, imageLoader or formatter fields, so they must be assigned before rows are requested.
 * Counts and items come from tasks, not from the ArrayAdapter's own storage.
 */
package app.tasks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.tasks.TaskData;

import app.callback.MultiCallback;

import app.imageloader.ImageLoaderManager;

import labels.LabelSet;

import java.util.List;

public final class TaskListAdapter extends ArrayAdapter {

    public TaskListAdapter(Context context, int resource) {
        super(context, resource);
    }
    public LayoutInflater inflater;

    public List tasks;
    public ImageLoaderManager imageLoader;
    public LabelSet formatter;



    @Override
    public final int getCount() {
        // Throws NullPointerException if tasks has not been assigned.
        return tasks.size();
    }

    @Override
    public final Object getItem(int position) {
        return (TaskData) tasks.get(position);
    }


    @Override
    public final View getView(int position, View rowView, final ViewGroup parent) {

        ImageView icon;
        TextView content;
        ImageView isNewFlag;
        ImageView completed;
        TextView points;
        Group pointsCompletedHolder, pointsHolder;
        TextView pointsLabel,pointsCompleted;

        // A null rowView means no row is being recycled. The row is inflated with attachToRoot set
        // to false, so the parent only supplies layout params.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.task_list_row1, parent, false);
            icon = (ImageView) rowView.findViewById(R.id.task_row_icon);
            content = (TextView) rowView.findViewById(R.id.list_content);
            isNewFlag = (ImageView) rowView.findViewById(R.id.is_new_flag);
            completed = (ImageView) rowView.findViewById(R.id.completed);
            points = (TextView) rowView.findViewById(R.id.points);
            pointsCompletedHolder = (Group) rowView.findViewById(R.id.points_completed_holder);
            pointsHolder = (Group) rowView.findViewById(R.id.points_holder);
            pointsLabel = (TextView) rowView.findViewById(R.id.points_label);
            pointsCompleted = (TextView) rowView.findViewById(R.id.points_completed);




            // cache view fields to speed up future access
            TaskRowViewHolder holder = new TaskRowViewHolder();
            holder.titleView = content;
            holder.iconView = icon;
            holder.newFlagView = isNewFlag;
            holder.completedView = completed;
            holder.pointsView = points;
            holder.pointsLabelView = pointsLabel;
            holder.pointsCompletedHolder = pointsCompletedHolder;
            holder.pointsHolder = pointsHolder;
            holder.pointsCompletedView = pointsCompleted;

            rowView.setTag(holder);
        } else {
            // reuse cached views
            TaskRowViewHolder holder = (TaskRowViewHolder) rowView.getTag();
            icon = holder.iconView;
            content = holder.titleView;
            isNewFlag = holder.newFlagView;
            completed = holder.completedView;
            points = holder.pointsView;
            pointsLabel = holder.pointsLabelView;
            pointsHolder = holder.pointsHolder;
            pointsCompletedHolder = holder.pointsCompletedHolder;
            pointsCompleted = holder.pointsCompletedView;
        }

        final TaskData task = (TaskData) tasks.get(position);
        String logo = task.getLogo();

        // A new MultiCallback(9) is created for each bind and serves as the icon's load listener.
        MultiCallback callback = new MultiCallback(9);

        ImageLoaderManager mgr = imageLoader;
        mgr.displayImageWithListener(icon, logo, callback);

        // A task counts as completed only if its achievement exists and c_2.E accepts its status.
        // For example, points 10 would show as "10" followed by a space and label 14.
        if(task.getAchievement() != null && com.bumptech.glide.c_2.E(task.getAchievement().getStatus())){
            mgr.displayImage(completed, "drawable://2131231436");
            pointsCompleted.setText(task.getPoints()+ " " + formatter.getLabel(14));
            // Both groups are set in each branch because a recycled row may still show the other
            // state.
            pointsHolder.setVisibility(View.INVISIBLE);
            pointsCompletedHolder.setVisibility(View.VISIBLE);
        }
        else{
            points.setText(task.getPoints());
            pointsLabel.setText(formatter.getLabel(13));
            pointsCompletedHolder.setVisibility(View.INVISIBLE);
            pointsHolder.setVisibility(View.VISIBLE);
        }


        // Visibility is set in both branches for the same recycling reason. GONE lets a hidden
        // title take no space.
        if (task.hideTitle()) {
            content.setVisibility(View.GONE);
        } else {
          content.setVisibility(View.VISIBLE);
          content.setText(task.getTitle());
        }


        // INVISIBLE keeps the flag's space, so text in the row does not shift between tasks.
        if (com.bumptech.glide.c_2.E(task.getIsNewFlag())) {
            isNewFlag.setVisibility(View.VISIBLE);
        } else {
            isNewFlag.setVisibility(View.INVISIBLE);
        }

        return rowView;
    }
}
