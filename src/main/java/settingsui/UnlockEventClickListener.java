/*
 * Launches the UnlockCodePopup activity from the settings fragment, handing it a message text
 * under the popup's own MSG_EXTRA key.
 */
package settingsui;

import android.content.Intent;
import android.view.View;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment;
import com.velnevio.mydefaultpname.janus.settings.UnlockCodePopup;

/**
 * Opens the unlock code popup, which loads the event whose unlock code is entered.
 */
public final class UnlockEventClickListener implements View.OnClickListener {
    public final JanusSettingsFragment fragment;

    public UnlockEventClickListener(JanusSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), UnlockCodePopup.class);
        // The message is the no_event_code_entered string, resolved through the fragment's
        // resources.
        intent.putExtra(UnlockCodePopup.MSG_EXTRA, fragment.getString(R.string.no_event_code_entered));
        // The launch goes through the fragment rather than the view's context.
        fragment.startActivity(intent);
    }
}
