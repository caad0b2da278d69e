package pg;

/** Shortens a stack trace before it is reported. */
public interface ReportSink {
    StackTraceElement[] collapseRepeatedFrames(StackTraceElement[] trace);
}
