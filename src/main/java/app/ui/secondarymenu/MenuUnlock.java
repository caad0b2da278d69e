/*
 * Decides whether the account's unlock codes open a presentation-bound menu button. isUnlocked
 * matches the account's audio and PDF code strings against the presentation's codes and the
 * button's own codes, then lets the button's action choose which matches count.
 */
package app.ui.secondarymenu;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.presentations.Presentation;

/**
 * Whether the account's unlock codes open a presentation-bound menu button: actions "80" and "53"
 * need the PDF codes, "54" the PDF and audio codes, other actions the button's own codes.
 */
public final class MenuUnlock {
    public final Conference conference;
    public final Presentation presentation;
    public final SecondaryMenuButton button;

    public MenuUnlock(Conference conference, Presentation presentation, SecondaryMenuButton button) {
        this.conference = conference;
        this.presentation = presentation;
        this.button = button;
    }

    public boolean isUnlocked() {
        // No conference, or no account on it, means the button stays locked.
        if (conference == null || conference.getAccount() == null) {
            return false;
        }
        String audioCodes = conference.getAccount().getAccountUCodesMp3();
        String pdfCodes = conference.getAccount().getAccountUCodesPDF();
        // Both presentation matches run for every action, so presentation and its data must be
        // non-null even when the default branch ignores them.
        boolean pdf = com.bumptech.glide.d_2.i(pdfCodes, presentation.getPresentationData().getPdfUnlockCodes());
        boolean audio = com.bumptech.glide.d_2.i(audioCodes, presentation.getPresentationData().getAudioUnlockCodes());
        // Example: action "54" with only the PDF codes matching returns false; action "53" in the
        // same case returns true.
        switch (String.valueOf(button.getAction())) {
            case "80":
            case "53":
                return pdf;
            case "54":
                return pdf && audio;
            default:
                // The account's audio codes are checked against the button's audio codes, and its
                // PDF codes against the button's visual codes.
                return com.bumptech.glide.d_2.i(audioCodes, button.getAudioUnlockCodes())
                        && com.bumptech.glide.d_2.i(pdfCodes, button.getVisualUnlockCodes());
        }
    }
}
