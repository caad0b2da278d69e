/*
 * Lets the user edit their basic profile. onCreate fills the first-name, last-name and email
 * fields from the app's account details, hides the email field when the config asks, wires the
 * update button and colours the header from the config. sendInfo checks the fields in order and
 * shows an alert for the first one that fails. Otherwise it writes the values back to the account
 * details, saves them through the DAO and starts a ProfileSubmitTask.
 */
package com.velnevio.mydefaultpname.account;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.database.EventDatabaseHelper;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class BasicProfileActivity extends BaseActivity {

	public ProgressDialog progressDialog3 = null;

	public EditText firstNameEdit = null;
	public EditText lastNameEdit = null;
	public EditText emailEdit = null;
	public static final int initialValue = 0;

	@Override
	public final void initViews() {
	}


	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// initialize
		setContentView(R.layout.basic_profile);

		// set the first, last name and email values
		firstNameEdit = ((EditText)this.findViewById(R.id.first_name_et));
		firstNameEdit.setText(EventScribeApplication.getAccountDetails().getAccountFirstName());
		lastNameEdit = ((EditText)this.findViewById(R.id.last_name_et));
		lastNameEdit.setText(EventScribeApplication.getAccountDetails().getAccountLastName());
		emailEdit = ((EditText)this.findViewById(R.id.email_et));
		emailEdit.setText(EventScribeApplication.getAccountDetails().getAccountEmail());
		
		// Hides the email field only. The email check in sendInfo depends on hideAppUserEmail
		// instead, and the email is saved only when this same flag is false.
		if(getConfigInfo2().hideUserEmailReq()) {
			emailEdit.setVisibility(View.GONE);
		}

		((TextView)findViewById(butterknife.R.id.title)).setText(getString(R.string.update_basic_user_details));

		// attach listener for update button
		this.findViewById(R.id.update).setOnClickListener(
				new LeadListAdapter(BasicProfileActivity.this));


		RelativeLayout headerViews = (RelativeLayout)findViewById(R.id.header);
		// The loop condition checks the config and the foreground colour on every pass, so no
		// child is recoloured unless F accepts the colour string. Text children get it as their
		// text colour and image children get it as a drawable tint.
		for(int i = 0; getConfigInfo2() != null && com.bumptech.glide.c_2.F(getConfigInfo2().getNavFgColor()) && i < headerViews.getChildCount(); i++) {
			View child = headerViews.getChildAt(i);
			if(child instanceof TextView) {
				((TextView)child).setTextColor(Color.parseColor(getConfigInfo2().getNavFgColor()));
			} else if(child instanceof ImageView) {
				// Color.parseColor throws IllegalArgumentException for a string it cannot parse,
				// such as "blue-ish".
				androidx.core.graphics.drawable.DrawableCompat.setTint(((ImageView)child).getDrawable(), Color.parseColor(getConfigInfo2().getNavFgColor()));
			}
		}
		
		// The header background is set independently of the foreground loop, based only on whether
		// F accepts the background colour.
		if (getConfigInfo2() != null && com.bumptech.glide.c_2.F(getConfigInfo2().getNavBgColor()))
			headerViews.setBackground(new ColorDrawable(Color.parseColor(getConfigInfo2().getNavBgColor())));


	}

	public void sendInfo(View view)	{
		String firstName = firstNameEdit.getText().toString();
		String lastName = lastNameEdit.getText().toString();
		String email = emailEdit.getText().toString();
		if(! (com.bumptech.glide.c_2.F(firstName)) ) {
			com.bumptech.glide.e_2.w(this,"First Name Required",getString(R.string.valid_first_name));
		} else if(! (com.bumptech.glide.c_2.F(lastName)) ) {
			com.bumptech.glide.e_2.w(this,"Last Name Required",getString(R.string.valid_last_name));
		} else if(!getConfigInfo2().hideAppUserEmail() && com.bumptech.glide.c_2.F(email) && (!email.contains("@") || !email.contains(".")) ) {
			com.bumptech.glide.e_2.w(this,"Valid Email Required",getString(R.string.valid_email));
		} else {
			EventScribeApplication.getAccountDetails().setAccountFirstName(firstName);
			EventScribeApplication.getAccountDetails().setAccountLastName(lastName);
			if(!getConfigInfo2().hideUserEmailReq()) {
				EventScribeApplication.getAccountDetails().setAccountEmail(email);
			}
			Dao<AccountDetails, ?> dao = EventDatabaseHelper.getInstance(getApplicationContext()).daoOf(AccountDetails.class);
			// A failed database update is ignored, and the submit task below still runs with the
			// in-memory values.
			try {
				dao.update(EventScribeApplication.getAccountDetails());
			} catch (SQLException e) {}
			
			new ProfileSubmitTask(this, 0).execute(new Integer[0]);	
		}
	}
}
