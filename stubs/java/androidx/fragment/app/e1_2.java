// Stands in for androidx.fragment.app.FragmentStatePagerAdapter.
package androidx.fragment.app;

public abstract class e1_2 extends FragmentStatePagerAdapter {

    public e1_2(v0_2 manager) {
        super(manager.a);
    }

    public abstract int c();

    public abstract Fragment l(int position);

    @Override
    public int getCount() {
        return c();
    }

    @Override
    public Fragment getItem(int position) {
        return l(position);
    }
}
