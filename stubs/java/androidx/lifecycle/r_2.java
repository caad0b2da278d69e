// Stands in for androidx.lifecycle.ViewModelStoreOwner.
package androidx.lifecycle;

public interface r_2 extends ViewModelStoreOwner {
}
