/*
 * Wraps a secondary-menu listener with two gates checked in order: the precomputed access-level
 * flag, then the unlock codes chosen by the action string. The wrapped listener runs only when
 * both pass; a failure passes its own message, with an empty first argument, to e_2.w and stops.
 * All inputs are fixed at construction, so the handler reflects the flags as they were when it was
 * built.
 */
package app.access;

import android.view.View;

import app.ui.secondarymenu.MenuUnlock;

/**
 * Guards a secondary-menu button: without the access level or the unlock codes its action needs,
 * the matching error message is shown instead of running the button's listener.
 */
public final class MenuClickHandler implements View.OnClickListener {
    public final String action;
    public final String accessLevelErrorMessage;
    public final String unlockCodeErrorMessage;
    public final boolean audioUnlocked;
    public final boolean pdfUnlocked;
    public final boolean buttonAudioUnlocked;
    public final boolean buttonPdfUnlocked;
    public final boolean accessLevelAllowed;
    public final View.OnClickListener listener;
    public final MenuUnlock menuUnlock;
    public final String activity;

    public MenuClickHandler(String action, String accessLevelErrorMessage, String unlockCodeErrorMessage,
            boolean audioUnlocked, boolean pdfUnlocked, boolean buttonAudioUnlocked, boolean buttonPdfUnlocked,
            boolean accessLevelAllowed, View.OnClickListener listener, MenuUnlock menuUnlock, String activity) {
        this.action = action;
        this.accessLevelErrorMessage = accessLevelErrorMessage;
        this.unlockCodeErrorMessage = unlockCodeErrorMessage;
        this.audioUnlocked = audioUnlocked;
        this.pdfUnlocked = pdfUnlocked;
        this.buttonAudioUnlocked = buttonAudioUnlocked;
        this.buttonPdfUnlocked = buttonPdfUnlocked;
        this.accessLevelAllowed = accessLevelAllowed;
        this.listener = listener;
        this.menuUnlock = menuUnlock;
        this.activity = activity;
    }

    // Actions "80" and "53" need the PDF codes, "54" the PDF and audio codes, others the button's.
    private boolean codesUnlocked() {
        switch (action) {
            case "80":
            case "53":
                return pdfUnlocked;
            case "54":
                return pdfUnlocked && audioUnlocked;
            default:
                // A null menuUnlock counts as unlocked. Worked: action "12" with both button flags
                // true and no MenuUnlock passes, while action "54" with pdfUnlocked true and
                // audioUnlocked false fails.
                return buttonAudioUnlocked && buttonPdfUnlocked && (menuUnlock == null || menuUnlock.isUnlocked());
        }
    }

    @Override
    public void onClick(View view) {
        // Access is checked first, so a user lacking both sees only the access-level message.
        if (!accessLevelAllowed) {
            com.bumptech.glide.e_2.w(view.getContext(), "", accessLevelErrorMessage);
        } else if (!codesUnlocked()) {
            com.bumptech.glide.e_2.w(view.getContext(), "", unlockCodeErrorMessage);
        } else if (listener != null) {
            listener.onClick(view);
        }
    }
}
