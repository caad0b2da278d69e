// Stands in for androidx.work.ListenableWorker.Result.Failure.
package androidx.work;

public final class j_2 extends m_2 {

    @Override
    public String toString() {
        // Output here is always Data.EMPTY, since m_2 stores none.
        return "Failure {mOutputData=" + getOutputData() + '}';
    }
}
