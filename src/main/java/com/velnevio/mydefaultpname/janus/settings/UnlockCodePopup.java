/*
 * Shows an unlock-code dialog activity whose title and message come from intent extras. It wires
 * the cancel and continue buttons to click listeners and touch feedback, and it opens the soft
 * keyboard at once for the code field. The message extra must be present, because both display
 * branches call toString on it.
 */
package com.velnevio.mydefaultpname.janus.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import touch.ButtonTouchListener;

import com.bumptech.glide.c_2;
import com.velnevio.CASevents.R;

import sizing.SideIndexSizer;

public class UnlockCodePopup extends Activity {

    /**
     * Set to 0 in the static initializer below.
     */
    public static final int DEFAULT_FLAG;

    public static final String TITLE_EXTRA = "titleExtra";
    public static final String MSG_EXTRA = "messageExtra";

    @BindView(R.id.title_tv)
    TextView titleView;
    @BindView(R.id.message_tv)
    TextView messageView;
    @BindView(R.id.cancel_tv)
    TextView cancel;
    @BindView(R.id.continue_tv)
    TextView continueTv;
    @BindView(R.id.unlock_code)
    EditText unlockCode;


    @Override
    public final void onCreate(Bundle saved) {
        super.onCreate(saved);
        setContentView(R.layout.ios_unlock_code_dialog);
        ButterKnife.bind(this);
        final CharSequence title = getIntent().getCharSequenceExtra(TITLE_EXTRA);
        CharSequence msg = getIntent().getCharSequenceExtra(MSG_EXTRA);
        // If c_2.F accepts the title, the title is shown as given and the message is rendered as
        // HTML below it. Otherwise the HTML message goes into the title view and the message view
        // is shrunk with setZeroSize.
        if(c_2.F(title)) {
            titleView.setText(title);
            messageView.setText(Html.fromHtml(msg.toString()));
        } else {
            titleView.setText(Html.fromHtml(msg.toString()));
            SideIndexSizer.setZeroSize(messageView);
        }

        cancel.setOnClickListener(new CancelClickListener(this));
        cancel.setOnTouchListener(new ButtonTouchListener(5));
        continueTv.setOnClickListener(new UnlockCodeClickListener(this));
        continueTv.setOnTouchListener(new ButtonTouchListener(5));
        InputMethodManager imm = (InputMethodManager)getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED toggles the keyboard open without waiting for a focus change, so the user
        // can type the code at once.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    static {
        DEFAULT_FLAG = 0;
    }

}
