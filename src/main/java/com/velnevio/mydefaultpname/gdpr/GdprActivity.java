/*
 * Shows the event's terms text in a WebView and records the account's consent. initViews fills the
 * page and the button label from the config. contentBtnPressed sets gdprSigned on the current
 * account, writes it through the ORMLite DAO and closes the screen. When there is no config, the
 * layout's own content is left as it is.
 */
package com.velnevio.mydefaultpname.gdpr;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.database.EventDatabaseHelper;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * Shows the event's terms and records the account's consent (gdprSigned) when the button is pressed.
 */
public class GdprActivity extends BaseActivity {

    @Override
    public void initViews() {
        setContentView(R.layout.content_view);
        ConfigInfo config = getConfigInfo2();
        if (config != null) {
            com.bumptech.glide.e_2.n((WebView) findViewById(R.id.content), config.getTermsConditionsText(), com.bumptech.glide.e_2.m());
            // When the config has no label, the button keeps the text from the layout.
            if (config.getTermsConditionsButton() != null) {
                ((TextView) findViewById(R.id.content_btn)).setText(config.getTermsConditionsButton());
            }
        }
    }

    public void contentBtnPressed(View view) {
        AccountDetails account = EventScribeApplication.getAccountDetails();
        if (account != null) {
            account.setGdprSigned(true);
            // update writes the account's row by its id, so the account must already be stored.
            Dao<AccountDetails, String> accountDao = EventDatabaseHelper.getInstance(this).daoOf(AccountDetails.class);
            try {
                accountDao.update(account);
            } catch (SQLException ignored) {
                // the flag stays set in memory for this session
            }
        }
        // The screen closes even when no account is signed in, in which case nothing is recorded.
        finish();
    }
}
