// Stands in for androidx.lifecycle.ViewModel.
package androidx.lifecycle;

public abstract class l0 extends ViewModel {
}
