// Stands in for Play Core's context module: holds the application context for its update component.
package contexts;

import android.content.Context;

public final class ContextHolder {
    public final Context context;
    public final int kind;

    public ContextHolder(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
