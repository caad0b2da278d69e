/*
 * Opens a compose screen in a mail app, filled with the given recipients, subject and optional
 * body.
 */
package mail;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/** Opens the user's mail app with a new message. */
public final class EmailComposer {
    private EmailComposer() {
    }

    public static void compose(Context context, String subject, String body, String[] recipients) {
        // ACTION_SENDTO with a bare "mailto:" URI limits the handlers to apps that accept mailto
        // links.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // A null body adds no text extra, so the message starts empty.
        if (body != null) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No email app found", Toast.LENGTH_SHORT).show();
        }
    }
}
