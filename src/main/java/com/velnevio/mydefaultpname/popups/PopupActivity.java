/*
 * Shows a message in an AlertDialog and finishes the activity once the dialog is dismissed.
 * Callers build the intent with newIntent, which puts the title and message under the extra keys
 * that onCreate reads back.
 */
package com.velnevio.mydefaultpname.popups;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velnevio.CASevents.R;

/** Shows a title (optional) and a message in a dialog; the screen closes with the dialog. */
public class PopupActivity extends Activity {
    private static final String EXTRA_TITLE = "popupTitle";
    private static final String EXTRA_MESSAGE = "popupMessage";

    /**
     * A null title is stored as a null extra and leaves the dialog without a title.
     */
    public static Intent newIntent(Context context, String title, String message) {
        Intent intent = new Intent(context, PopupActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MESSAGE, message);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The OK button has no listener of its own; pressing it just dismisses the dialog, and the
        // dismiss listener then finishes the activity, as does any other way of dismissing.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(getIntent().getStringExtra(EXTRA_MESSAGE))
                .setPositiveButton(getString(R.string.button_ok), null)
                .setOnDismissListener(dialog -> finish());
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // Skipped when the title is absent, so no empty title area is shown.
        if (title != null) {
            builder.setTitle(title);
        }
        builder.show();
    }
}
