// Stands in for Crashlytics' StackTraceTrimmingStrategy under the app's name.
package crash;

import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy;

public interface StackTraceTrimmer extends StackTraceTrimmingStrategy {
    StackTraceElement[] trimStackTrace(StackTraceElement[] array);

    @Override
    default StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stacktrace) {
        return trimStackTrace(stacktrace);
    }
}
