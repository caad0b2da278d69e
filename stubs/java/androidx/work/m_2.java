// Stands in for androidx.work.ListenableWorker.Result.
package androidx.work;

public abstract class m_2 extends ListenableWorker.Result {

    @Override
    public Data getOutputData() {
        // Always empty, unlike the library's Success and Failure results, which return their built
        // data.
        return Data.EMPTY;
    }
}
