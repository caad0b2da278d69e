// Stands in for UIL's FailReason under the app's name: the failure type and its cause.
package app.misc.shared;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class LoadFailure {
    public final FailReason.FailType type;
    public final Throwable cause;

    public LoadFailure(FailReason reason) {
        this.type = reason.getType();
        this.cause = reason.getCause();
    }
}
