// Stands in for androidx.appcompat.view.menu.MenuBuilder.
package androidx.appcompat.view.menu;

import android.content.Context;

public class n_2 extends MenuBuilder {

    public n_2(Context context) {
        super(context);
    }
}
