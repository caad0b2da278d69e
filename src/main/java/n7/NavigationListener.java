package n7;

import androidx.fragment.app.d0_2;

/** Called when the user signs out from an activity. */
public interface NavigationListener {
    void onSignOut(d0_2 activity);
}
