// Stands in for a library progress callback.
package progress;

public interface ProgressListener {
    void onProgressChanged(int progress);
}
