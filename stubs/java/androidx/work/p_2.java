// Stands in for androidx.work.OneTimeWorkRequest: wraps a real request.
package androidx.work;

public final class p_2 {

    public final OneTimeWorkRequest a;

    public p_2(OneTimeWorkRequest request) {
        a = request;
    }
}
