// Stands in for the java.util.concurrent.Executor that layout callbacks run on.
package androidx.window.layout;

import java.util.concurrent.Executor;

public interface y_2 extends Executor {
}
