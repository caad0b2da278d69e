// Stands in for androidx.fragment.app.DialogFragment.
package androidx.fragment.app;

public class r_2 extends DialogFragment {
}
