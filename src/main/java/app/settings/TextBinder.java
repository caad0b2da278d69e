/*
 * Sets a settings row's text and colours it, ignoring case: blue for text shaped like an email
 * address or equal to the licenses label, red for the logout label.
 */
package app.settings;

import android.view.View;
import android.widget.TextView;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;

import app.recycler.ViewBinder;

import java.util.regex.Pattern;

public final class TextBinder implements ViewBinder {
    public final EventScribeApplication application = EventScribeApplication.instance;

    @Override
    public final void bind(View view, Object item, int position) {
        final var settingsItem = (SettingsItem) item;
        final var textContent = settingsItem.text;
        final var textView = (TextView) view;
        textView.setText(textContent);

        // The whole text must match, ending with two to six letters after a final dot. The email
        // check runs first, so it takes precedence over the label checks. Any other text keeps the
        // colour the view already had.
        final var pattern = Pattern.compile(
                "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$",
                Pattern.CASE_INSENSITIVE).matcher(textContent);

        if (pattern.matches()
            || application.getString(R.string.licenses).equalsIgnoreCase(textContent)) {
            textView.setTextColor(application.getColor(R.color.setting_blue_text_color));
        } else if (application.getString(R.string.logout_setting_label).equalsIgnoreCase(textContent)) {
            textView.setTextColor(application.getColor(R.color.setting_red_text_color));
        }
    }

    @Override
    public void bound(View view) {
        final var textView = (TextView) view;
    }
}
