package contacttasks;

import android.os.AsyncTask;

import app.eventstore.ContactSaver;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/** Off the main thread, fetches the person's photo (when there is one) and saves the contact. */
public class ContactAddTask extends AsyncTask<Void, Void, Void> {
    public ContactSaver saver;
    public String photoUrl;

    @Override
    protected Void doInBackground(Void... unused) {
        byte[] photo = null;
        if (photoUrl != null && photoUrl.startsWith("http")) {
            try (InputStream in = new URL(photoUrl).openStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                photo = out.toByteArray();
            } catch (Exception e) {
                // the contact is saved without its photo
            }
        }
        try {
            saver.save(photo);
        } catch (Exception e) {
            logging.ErrorLogger.report();
        }
        return null;
    }
}
