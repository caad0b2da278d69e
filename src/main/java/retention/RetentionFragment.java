package retention;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.callback.i_2;

/** Kept across a configuration change: the sponsor screen's tick timer and the subject its ticks feed. */
public class RetentionFragment extends Fragment {
    public i_2 timer;
    public rx.subjects.a_2 tickSubject;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }
}
