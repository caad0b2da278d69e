package homewidgets;

import android.view.View;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;

/** Makes the click listener for a home screen widget. */
public interface WidgetClickListenerFactory {
    View.OnClickListener createClickListener(HomeScreenWidget widget);
}
