/*
 * Decides what happens to a dialog when one of its buttons is clicked, by `kind`. Kind 7 cancels
 * the dialog, kinds 1, 3, 5, 6, 12, 15, 17 and 18 do nothing to it, and every other value,
 * including any outside 0 to 18, dismisses it.
 */
package app.data.dao;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    /**
     * `kind` is fixed at construction, so one listener instance always reacts the same way to
     * every click.
     */
    public final int kind;

    public DismissDialogListener(int kind) {
        this.kind = kind;
    }

    private void ignoreKindOneClick(DialogInterface dialog, int id) {}
    private void ignoreKindThreeClick(DialogInterface dialog, int id) {}
    private void ignoreKindFiveClick(DialogInterface dialog, int id) {}
    private void ignoreKindSixClick(DialogInterface dialog, int id) {}
    private void ignoreKindTwelveClick(DialogInterface dialog, int id) {}
    private void ignoreKindFifteenClick(DialogInterface dialog, int id) {}
    private void ignoreKindSeventeenClick(DialogInterface dialog, int id) {}
    private void ignoreKindEighteenClick(DialogInterface dialog, int id) {}

    @Override
    public void onClick(DialogInterface dialog, int id) {
        switch(this.kind) {
            case 0:
            case 2:
                dialog.dismiss();
                break;
            case 4:
            case 9:
            case 10:
            case 11:
            case 13:
            case 14:
            case 16:
                // There is no break here, so execution falls into the next group's break. These
                // kinds therefore end exactly like kinds 0 and 2.
                dialog.dismiss();
            // These kinds return without touching the dialog, so whether it closes depends on the
            // dialog itself.
            case 1:
            case 3:
            case 5:
            case 6:
            case 12:
            case 15:
            case 17:
            case 18:
                break;
            case 7:
                // `cancel()` also notifies any cancel listener set on the dialog before it is
                // dismissed, which a plain `dismiss()` would not do.
                dialog.cancel();
                break;
            case 8:

                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
