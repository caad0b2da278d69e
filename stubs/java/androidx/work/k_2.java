// Stands in for androidx.work.ListenableWorker.Result.Retry.
package androidx.work;

public final class k_2 extends m_2 {

    @Override
    public String toString() {
        return "Retry";
    }
}
