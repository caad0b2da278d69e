package j1;

import androidx.lifecycle.l0;

/** A view model with no state of its own. */
public final class ViewModelImpl extends l0 {
}
