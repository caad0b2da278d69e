// Stands in for lifecycle's CreationExtras, reading through to the real extras.
package i1;

import androidx.lifecycle.viewmodel.CreationExtras;

public class e_2 extends CreationExtras {
    private final CreationExtras extras;

    public e_2(CreationExtras extras) {
        this.extras = extras;
    }

    @Override
    public <T> T get(CreationExtras.Key<T> key) {
        return extras.get(key);
    }
}
