// Stands in for androidx.fragment.app.FragmentActivity (built on AppCompatActivity, itself a FragmentActivity).
package androidx.fragment.app;

import androidx.appcompat.app.AppCompatActivity;

public abstract class d0_2 extends AppCompatActivity implements androidx.lifecycle.ViewModelStoreOwner, androidx.lifecycle.LifecycleOwner {
}
