/*
 * Composes a message to the AppUser passed in the "appUser" extra. sendMessage first saves a local
 * MessageData row, then queues a SyncData row whose postData joins sender, event, client,
 * recipient, title, body, an empty field and a random id with "@@@", and only after both writes
 * starts an event sync. Pressing back asks for confirmation instead of leaving, and the dialog's
 * handler can reach the real back behaviour through callSuperOnBackPressed.
 */
package com.velnevio.mydefaultpname.messages;

import app.data.dao.DialogClickHandler;
import app.data.dao.DismissDialogListener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.database.EventDatabaseHelper;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListMenuOption;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import navigation.PresentationNavigator;

public class SendMessageActivity extends BaseActivity
{
    public EditText messageInput = null;
    public TextView toNameText = null;
    public AppUser recipient = null;
    
    // Lets dialog listeners fall back to the default back behaviour
    public static void callSuperOnBackPressed(SendMessageActivity activity)
    {
        // This goes through the private helper because onBackPressed here only shows the dialog;
        // calling it again would just reopen the prompt.
        activity.superOnBackPressed();
    }
    
    @Override
    public final void initViews()
    {
        menuHelper = new LeadListMenuOption(10,getConference2());
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_message);
        toNameText = (TextView) findViewById(R.id.to_name_txt);

        messageInput = (EditText) findViewById(com.facebook.stetho.R.id.message);
        
        // The recipient is read once here. Both the name label and sendMessage dereference it, so
        // the extra must be present.
        recipient = (AppUser) getIntent().getSerializableExtra("appUser");

        toNameText.setText(recipient.getFirstName() + " " + recipient.getLastName());
    }

    public void sendMessage(View view)
    {

        // This title names the sender and is sent in postData, while the local row's title at
        // setTitle names the recipient instead.
        final String msgTitle = "From " + EventScribeApplication.getAccountDetails().getAccountShareFirstName() + " " + EventScribeApplication.getAccountDetails().getAccountShareLastName();
        final String msgBody = messageInput.getText().toString();
        
        // This id only goes into postData. The separate connectionGuid below is stored on the
        // local row.
        final String connectionDataId = UUID.randomUUID().toString();

        // Create message
        String connectionGuid = UUID.randomUUID().toString();
        Dao accountConnectionDao = EventDatabaseHelper.getInstance(this).daoOf(MessageData.class);
        
        final MessageData messageData = new MessageData();
        messageData.setTitle("Message To " + recipient.getFirstName() + " " + recipient.getLastName());
        messageData.setFrom(EventScribeApplication.getAccountDetails().getAccountID());
        messageData.setGuid(connectionGuid);
        messageData.setMsg(msgBody);
        // The timestamp is stored as whole seconds in a decimal string, e.g. 1234567 ms becomes
        // "1234". MessageDetailsActivity appends "000" to turn it back into milliseconds.
        messageData.setSentUnixTimeStamp( "" + System.currentTimeMillis() / 1000L);
        messageData.setTo(recipient.getAccountID());
        messageData.setType("m");
        messageData.setViewed("1");
        messageData.setImage("");
        messageData.setLink("");
        
        try {
			accountConnectionDao.create(messageData);
		} catch (SQLException e) {
			Toast.makeText(this, "The message could not be saved.", Toast.LENGTH_LONG).show();
			// Returning here means no SyncData is queued for a message that was not saved.
			return;
		}
        
        // Create SyncData
        Dao sDao = EventDatabaseHelper.getInstance(getApplicationContext()).daoOf(SyncData.class);
        
        SyncData syncData = new SyncData();
        // The message id is read only after create, so this must stay after the insert above.
        syncData.setDataId(messageData.getId());
        syncData.setDataType("MessageData");
        
        // The receiver reads these fields by position in the "@@@"-joined string, so adding,
        // removing or reordering entries changes their meaning.
        List<String> messageList = new ArrayList<String>();
        messageList.add(EventScribeApplication.getAccountDetails().getAccountID());
        messageList.add(EventScribeApplication.getAccountDetails().getAccountEventID());
        messageList.add(EventScribeApplication.getAccountDetails().getAccountClientID());
        messageList.add(recipient.getAccountID());

        messageList.add(msgTitle);
        messageList.add(msgBody);
        // This empty string keeps its position so the random id that follows stays in the last
        // slot.
        messageList.add("");
        messageList.add(connectionDataId);

        syncData.setPostData(TextUtils.join("@@@", messageList));
        
        try {
			syncData.setAppClientID(getConference2().getClientId());
			syncData.setAppEventID(getConference2().getEventId());
			// "0" marks the row as not yet synced. syncEvent below runs only after both rows have
			// been written.
			syncData.setSynced("0");
            sDao.create(syncData);
		} catch (SQLException e) {
			Toast.makeText(this, "The message could not be queued for sending.", Toast.LENGTH_LONG).show();
			return;
		}

        // The sync starts only once both rows exist, since either failure returns earlier.
        PresentationNavigator.syncEvent(getApplicationContext(), getConference2().getEventId());
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.sendMessage:
                sendMessage(null);
            // Returning true marks the menu item as handled so the superclass does not also
            // process it.
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onBackPressed()
    {
        // Confirm cancel of send message activity
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("Confirm Cancellation");
        dialog.setMessage("Do you wish to cancel sending a message?  All entered information will be lost.");
        // The dialog cannot be cancelled, so it cannot be dismissed without choosing Yes or No.
        dialog.setCancelable(false);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogClickHandler(this, 3));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DismissDialogListener(13));
        dialog.setIcon(android.R.drawable.ic_dialog_alert);
        dialog.show();
    }

    private void superOnBackPressed()
    {
        super.onBackPressed();
    }
}
