/*
 * Shows a spinner beside a message in an alert dialog: newInstance puts the message in the
 * arguments bundle, and onCreateDialog reads it back when the dialog is built.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/** A dialog with a spinner and a message, shown while a request runs. */
public class ProgressDialogFragment extends DialogFragment {

    private static final String MESSAGE = "message";

    /**
     * Arguments, unlike constructor fields, are restored when the system recreates the fragment,
     * so the message survives that.
     */
    public static ProgressDialogFragment newInstance(String message) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp in pixels; at density 2.0 this is 32 px, cast down to whole pixels.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(requireContext()));
        TextView text = new TextView(requireContext());
        text.setPadding(pad, 0, 0, 0);
        // requireArguments throws if the fragment was made without newInstance.
        text.setText(requireArguments().getString(MESSAGE));
        layout.addView(text);
        return new AlertDialog.Builder(requireContext()).setView(layout).create();
    }
}
