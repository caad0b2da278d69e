/*
 * On a button click, passes the field's current text to LoginScreen.checkEventCode without the
 * c_2.F check that the editor listener applies.
 */
package app.login;

import android.view.View;
import android.widget.EditText;

// Submits the event code typed in the field.
public final class EventCodeClickListener implements View.OnClickListener {
    public final LoginScreen screen;
    public final EditText eventCodeField;

    public EventCodeClickListener(LoginScreen screen, EditText eventCodeField) {
        this.screen = screen;
        this.eventCodeField = eventCodeField;
    }

    @Override
    public void onClick(View view) {
        String eventCode = this.eventCodeField.getText().toString();
        LoginScreen.checkEventCode(this.screen, eventCode);
    }
}
