package sharing;

import android.content.Context;
import android.content.Intent;

import app.database.EventDatabaseHelper;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;

/**
 * Offers the event to the apps that can send text: its name as the subject, its website as the text, from the
 * signed-in account.
 */
public final class ShareHelper {
    private ShareHelper() {
    }

    public static void share(AccountDetails account, ConfigInfo config, EventDatabaseHelper store, Context context) {
        String from = account == null ? "" : account.getAccountFirstName() + " " + account.getAccountLastName() + ": ";
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, config.getEventName());
        send.putExtra(Intent.EXTRA_TEXT, from + config.getEventName() + " " + config.getEventWebsite());
        context.startActivity(Intent.createChooser(send, config.getEventName()));
    }
}
