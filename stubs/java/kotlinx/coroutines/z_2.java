// Stands in for kotlinx.coroutines job helpers (JobSupportKt, JobKt).
package kotlinx.coroutines;

public final class z_2 {

    /** JobSupport's COMPLETING_WAITING_CHILDREN state marker. */
    public static final Object e = JobSupportKt.COMPLETING_WAITING_CHILDREN;

    private z_2() {
    }

    public static void d(Job job) {
        job.cancel(null);
    }

    public static Object r(Object state) {
        return JobSupportKt.unboxState(state);
    }
}
