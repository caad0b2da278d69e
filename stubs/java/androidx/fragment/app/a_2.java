// Stands in for androidx.fragment.app.BackStackRecord: wraps a real transaction of the manager.
package androidx.fragment.app;

/**
 * Unlike BackStackRecord, which is itself a transaction, this forwards each call to a transaction
 * begun on the wrapped manager.
 */
public final class a_2 {

    private final FragmentTransaction transaction;

    public a_2(v0_2 manager) {
        transaction = manager.a.beginTransaction();
    }

    public void d(int containerViewId, Fragment fragment, String tag, int opcmd) {
        transaction.doAddOp(containerViewId, fragment, tag, opcmd);
    }

    public void e(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
    }

    public void j(Fragment fragment) {
        transaction.remove(fragment);
    }

    public int g(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
