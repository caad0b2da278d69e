/*
 * Shows one stored message, chosen by the "messageId" intent extra, with its title, sent date,
 * body, a bookmark icon and a reply button. onCreate binds the views, picks a date format by
 * screen size and builds the DAO. showMessage runs on every onResume and onNewIntent, so the
 * screen always reflects the current intent. Showing a message may mark it viewed and save it,
 * toggleBookmark flips and saves the bookmark flag, and reply opens a dialog prefilled with a
 * quoted copy of the message.
 */
package com.velnevio.mydefaultpname.messages;

import app.data.dao.DismissDialogListener;
import app.data.dao.TypedDaoProvider;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.messages.sync.MessageReplyClickListener;

import banner.BannerHolder;

import com.bumptech.glide.c_2;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseActivity;

import dialogs.DialogActionListener;

import graphics.BitmapScaler;

import app.text.AnnotationRenderer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageDetailsActivity extends BaseActivity
{
    public static final int unusedCode = 0;
    
    public ImageView bookmarkIcon = null;
    public TypedDaoProvider messageManager = null;
    public MessageData message = null;
    
    public SimpleDateFormat dateFormat = null;

    public TextView titleText = null;
    public TextView dateText = null;
    public TextView messageText = null;
    public TextView replyButton = null;
    public String sentDateText;
    
    public final void showMessage(Intent intent)
    {        
        // The id comes straight from the intent extra, and the result is cast to MessageData;
        // every later step reads from this message field.
        message = (MessageData) messageManager.findById(intent.getStringExtra("messageId"));
        titleText.setText(AnnotationRenderer.render(message.getTitle(), message.getPronouns(), titleText.getTextSize()));
        
        // The stored timestamp is a string of whole seconds, and appending "000" turns it into
        // milliseconds for Date, e.g. "1234" becomes 1234000. The formatted text is kept in
        // sentDateText because reply quotes it.
        sentDateText = getString(R.string.message_sent, dateFormat.format(new Date(Long.valueOf(message.getSentUnixTimeStamp() + "000"))));
        dateText.setText(sentDateText);
        
        messageText.setText(message.getMsg());
        
        if (c_2.E(message.getBookmarked()))
        {
            // The two drawable URIs stand for the bookmarked and unbookmarked states, and
            // toggleBookmark swaps between the same pair.
            analyticsTracker.displayImage(bookmarkIcon, "drawable://2131231005");
        }
        else
        {
            analyticsTracker.displayImage(bookmarkIcon, "drawable://2131231004");
        }
        
        if (!c_2.E(message.getViewed()))
        {
            // The viewed flag is set to "1" and written back through the DAO so the change
            // persists beyond this screen.
            message.setViewed("1");
            messageManager.update(message);
        }
        
        if ((c_2.F(message.getFrom()) && c_2.E(EventScribeApplication.getAccountDetails().getAccountShareFlag())))
        {
            replyButton.setVisibility(View.VISIBLE);
            replyButton.setOnClickListener(new MessageReplyClickListener(this));
            
        }
        else
        {
            // INVISIBLE keeps the button's layout space. Clearing the listener means a hidden
            // button cannot start a reply left over from a previously shown message.
            replyButton.setVisibility(View.INVISIBLE);
            replyButton.setOnClickListener(null);
        }
    }

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_view);
		bookmarkIcon = (ImageView)findViewById(R.id.bookmark_iv);
		titleText = (TextView) findViewById(R.id.title_txt);
		dateText = (TextView) findViewById(R.id.date_txt);
		messageText = (TextView) findViewById(com.facebook.stetho.R.id.message);

		// Screens that are not large get the abbreviated month pattern MMM (e.g. "Jan"), and large
		// screens get the full month name.
		if (getResources().getBoolean(R.bool.islarge) == false)
        {
            dateFormat = new SimpleDateFormat("EEEE, MMM dd - h:mma");

        }
        else
        {
            dateFormat = new SimpleDateFormat("EEEE, MMMM dd - h:mma");
        }
		
		// This uses the same provider type code, 13, as MessageSearchActivity, so both screens
		// read the same message records.
		messageManager = new TypedDaoProvider(this, 13);
		replyButton = (TextView) findViewById(R.id.reply);
	}

	@Override
	public final void initViews()
	{
		menuHelper=BitmapScaler.create(16,getConference2());
		bannerLoader = new BannerHolder(getAppInfo(), apiClient, analyticsTracker, getVelriVikHelper()).load("Default");
	}
	
	@Override
    public final void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Replacing the stored intent makes the next onResume re-read the new messageId instead of
        // the one that first started the activity.
        setIntent(intent);
        this.showMessage(intent);
    }
    
    @Override
    public final void onResume()
    {
        super.onResume();
        showMessage(getIntent());
    }
    
    public void reply(View view)
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Send Message");
        EditText input = new EditText(this);
        input.setSingleLine(false);
        input.setMinLines(3);
        input.setGravity(Gravity.TOP);
        // Three blank lines leave room at the top for the reply, above the quoted sent-date line
        // and the original body. This relies on showMessage having already set sentDateText and
        // message.
        input.setText("\n\n\n" + sentDateText + ":\n" + message.getMsg());
        alert.setView(input);
        // The listener is given the EditText so it can read the typed reply when Send is pressed.
        alert.setPositiveButton("Send", new DialogActionListener(1, this, input));
        alert.setNegativeButton("Cancel", new DismissDialogListener(12));
        alert.show();

    }
    
    public void toggleBookmark(View view)
    {
        // Both the flag and the icon are flipped together between "1" and "0", and the change is
        // persisted right after, so the screen and the stored record stay in step.
        if (c_2.E(message.getBookmarked()))
        {
            message.setBookmarked("0");
            analyticsTracker.displayImage(bookmarkIcon, "drawable://2131231004");
        } 
        else 
        {
            message.setBookmarked("1");
            analyticsTracker.displayImage(bookmarkIcon, "drawable://2131231005");
        }
        messageManager.update(message);
    }
}
