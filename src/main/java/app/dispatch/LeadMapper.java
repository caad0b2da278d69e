/*
 * Builds a TextWatcher that keeps a password field's end icon activated while the field shows
 * plain text, checking the field's transformation method before each edit.
 */
package app.dispatch;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

/** Password-toggle end icon: marked while the password is shown. */
public class LeadMapper {
    public final TextWatcher textWatcher;

    public LeadMapper(final EditText field, final View icon) {
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any transformation other than PasswordTransformationMethod, or none at all,
                // counts as shown text and activates the icon.
                icon.setActivated(!(field.getTransformationMethod() instanceof PasswordTransformationMethod));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }
}
