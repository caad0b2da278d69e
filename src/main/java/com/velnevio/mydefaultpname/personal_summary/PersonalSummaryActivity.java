/*
 * Shows the signed-in account's full name and email as two text lines in a vertical column built
 * in code, with no layout resource. The account is read from the application's static accessor
 * when the screen is created, so later changes appear only when the screen is created again.
 */
package com.velnevio.mydefaultpname.personal_summary;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;

/** The signed-in attendee's own summary for the event: name and email. */
public class PersonalSummaryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes an account is present; every later line dereferences it.
        AccountDetails account = EventScribeApplication.getAccountDetails();
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        // First and last names are joined with one space; addText appends in call order, so the
        // name sits above the email.
        addText(column, account.getAccountFirstName() + " " + account.getAccountLastName());
        addText(column, account.getAccountEmail());
        setContentView(column);
    }

    private void addText(LinearLayout column, String text) {
        TextView view = new TextView(this);
        view.setText(text);
        column.addView(view);
    }
}
