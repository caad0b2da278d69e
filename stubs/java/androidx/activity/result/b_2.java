// Stands in for androidx.activity.result.ActivityResultCallback.
package androidx.activity.result;

public interface b_2<O> extends ActivityResultCallback<O> {

    void g(O result);

    @Override
    default void onActivityResult(O result) {
        g(result);
    }
}
