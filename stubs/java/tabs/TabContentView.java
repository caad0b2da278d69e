// Stands in for Material's TabLayout.TabView: a tab with its text, icon and custom views.
package tabs;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class TabContentView extends LinearLayout {
    public View textView;
    public View iconView;
    public View customView;

    public TabContentView(Context context) {
        super(context);
    }
}
