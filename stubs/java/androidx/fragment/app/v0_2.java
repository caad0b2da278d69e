// Stands in for androidx.fragment.app.FragmentManager: wraps a real manager.
package androidx.fragment.app;

public class v0_2 {

    public final FragmentManager a;

    public v0_2(FragmentManager manager) {
        a = manager;
    }

    public Fragment w(int id) {
        return a.findFragmentById(id);
    }

    public Fragment x(String tag) {
        return a.findFragmentByTag(tag);
    }
}
