// Stands in for androidx.appcompat.view.menu.MenuBuilder.Callback.
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public interface l_2 {

    boolean onMenuItemSelected(n_2 menu, MenuItem item);

    void onMenuModeChange(n_2 menu);
}
