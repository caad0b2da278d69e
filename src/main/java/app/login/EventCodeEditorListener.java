/*
 * Lets the keyboard submit the event code.
 */
package app.login;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

public final class EventCodeEditorListener implements TextView.OnEditorActionListener {
    public final LoginScreen screen;
    public final EditText eventCodeField;

    public EventCodeEditorListener(LoginScreen screen, EditText eventCodeField) {
        this.screen = screen;
        this.eventCodeField = eventCodeField;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // IME actions 6, 5 and 2 (DONE, NEXT, GO) or the Enter key (66) trigger the check, but
        // only when the field text passes c_2.F. Otherwise false leaves the action to the editor's
        // default handling.
        if (actionId == 6 || actionId == 5 || actionId == 2 || (event != null && event.getKeyCode() == 66)) {
            EditText codeField = this.eventCodeField;
            if (com.bumptech.glide.c_2.F(codeField.getText().toString())) {
                String eventCode = codeField.getText().toString();
                LoginScreen.checkEventCode(this.screen, eventCode);
                return true;
            }
        }
        return false;
    }
}
