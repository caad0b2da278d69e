/*
 * Picks one login screen object in initViews and then forwards the activity's lifecycle to it:
 * onResume registers it on the default EventBus and loads its banner, and onPause reports time
 * spent and unregisters it. The screen field is shared by the three methods, so initViews has to
 * run before onResume.
 */
package com.velnevio.mydefaultpname.activities;

import androidx.activity.result.contract.ActivityResultContracts;

import app.login.BaseScreen;
import app.login.CreateAccountScreen;
import app.login.ForgotPasswordPage;
import app.login.LoginPage;
import app.login.LoginScreen;
import app.login.SkipRegistrationPage;

import com.velnevio.mydefaultpname.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts one login screen, chosen by the "activityDelegateExtraId" extra: 2 login, 3 skip registration, 4 forgot
 * password, 5 event code, 6 create account; any other value the login entry.
 */
public class DelegatedActivity extends BaseActivity {

    public BaseScreen screen;

    @Override
    public void initViews() {
        // A missing extra reads as 0 and falls to the default branch, LoginScreen with 1; case 5
        // builds the same class with 0.
        switch (getIntent().getIntExtra("activityDelegateExtraId", 0)) {
            case 2 -> {
                LoginPage page = new LoginPage(this);
                page.activityLauncher = registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(), result -> { });
                screen = page;
            }
            case 3 -> screen = new SkipRegistrationPage(this);
            case 4 -> screen = new ForgotPasswordPage(this);
            case 5 -> screen = new LoginScreen(this, 0);
            case 6 -> screen = new CreateAccountScreen(this);
            default -> screen = new LoginScreen(this, 1);
        }
        screen.setupLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guarded because EventBus throws when an already registered subscriber registers again,
        // and onResume can run many times.
        if (!EventBus.getDefault().isRegistered(screen)) {
            EventBus.getDefault().register(screen);
        }
        screen.loadBanner();
    }

    @Override
    protected void onPause() {
        screen.reportTimeSpent();
        screen.unregisterBus();
        super.onPause();
    }
}
