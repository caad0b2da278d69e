/*
 * Lets the keyboard submit the create-account form from the email and password fields.
 */
package app.login;

import android.view.KeyEvent;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;

public final class CreateAccountEditorListener implements TextView.OnEditorActionListener {
    public final CreateAccountScreen screen;

    public CreateAccountEditorListener(CreateAccountScreen screen) {
        this.screen = screen;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Action IDs 6, 5 and 2 are EditorInfo DONE, NEXT and GO, and key 66 is KEYCODE_ENTER.
        // Email, last name and first name must also pass c_2.F. Returning true consumes the
        // action; false leaves it to the default handling.
        if ((actionId == 6 || actionId == 5 || actionId == 2 || (event != null && event.getKeyCode() == 66)) && com.bumptech.glide.c_2.F(this.screen.emailField.getText().toString()) && com.bumptech.glide.c_2.F(this.screen.lastNameField.getText().toString()) && com.bumptech.glide.c_2.F(this.screen.firstNameField.getText().toString())) {
            try {
                CreateAccountScreen.submitAccount(this.screen);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }
}
