// Stands in for androidx.lifecycle.LifecycleOwner.
package androidx.lifecycle;

public interface q0_2 extends LifecycleOwner {
}
