// Stands in for androidx.fragment.app.FragmentManager (the activity's support manager).
package androidx.fragment.app;

public final class w0_2 extends v0_2 {

    public w0_2(FragmentManager manager) {
        super(manager);
    }
}
