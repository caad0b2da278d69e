/*
 * Shows one of two entry layouts chosen by mode. Mode 0 is the event-code form; any other mode is
 * the login entry, with a primary and a secondary button whose placement and visibility follow
 * AppInfo's event login style. Labels come from AppInfo's login labels split on "@@@", and a
 * missing index yields empty text instead of an error. A matching event code opens either the
 * event-entry screen or a delegated activity, depending on c_2.E for the create-account style; a
 * wrong one goes to e_2.w with an error title and message. In mode 1, loadBanner also finishes the
 * activity once the stored AppInfo says the user is logged in.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.apps.AppInfo;

import navigation.MainNavigator;

import widget.ColorTouchListener;

import app.dispatch.TextChangeWatcher;

public final class LoginScreen extends BaseScreen {
    /**
     * 0 selects the event-code layout. setupLayout treats every other value as the login entry,
     * and loadBanner acts only on 1.
     */
    public final int mode;

    public LoginScreen(Activity activity, int fragment) {
        super(activity);
        this.mode = fragment;
    }

    /**
     * Static so both event-code listeners can call it. getAppInfo() and its event code must be
     * non-null. Matching ignores case, e.g. "abc12" matches a stored "ABC12".
     */
    public static void checkEventCode(LoginScreen screen, String eventCode) {
        if (screen.getAppInfo().getEventCode().equalsIgnoreCase(eventCode)) {
            // When c_2.E returns false for the create-account style, the navigator's event-entry
            // intent is started. Otherwise DelegatedActivity starts with delegate ID 6.
            if (!com.bumptech.glide.c_2.E(screen.getAppInfo().getEventCreateAccStyle())) {
                Activity activity = screen.activity;
                MainNavigator navigator = MainNavigator.getInstance();
                Activity activity2 = screen.activity;
                AppInfo info = screen.getAppInfo();
                navigator.getClass();
                activity.startActivity(MainNavigator.eventEntryIntent(activity2, info));
                return;
            }
            Activity activity = screen.activity;
            MainNavigator navigator = MainNavigator.getInstance();
            Activity activity2 = screen.activity;
            navigator.getClass();
            Intent intent = new Intent(activity2, DelegatedActivity.class);
            intent.putExtra("activityDelegateExtraId", 6);
            activity.startActivity(intent);
            return;
        }
        // The title and message are fixed English strings, not entries from the label set.
        com.bumptech.glide.e_2.w(screen.activity, "Data Entry Error", "Event code is not valid for this event");
    }

    private void noOpOne() {
    }

    private void noOpTwo() {
    }

    private void noOpThree() {
    }

    private void noOpFour() {
    }

    @Override // app.login.BaseScreen
    public final void setupLayout() {
        int currentMode = this.mode;
        if (currentMode == 0) {
            this.activity.setContentView(R.layout.event_code);
            applyHeader();
            // Labels are positional: 20 is the field label, 21 the button text and 22 the details
            // HTML. E.g. a string with 21 parts (indexes 0–20) sets the field label, and the
            // button and details fall back to empty.
            String[] labels = getAppInfo().getLoginLabels().split("@@@");
            TextView eventCodeTV = (TextView) this.activity.findViewById(R.id.eventCodeTV);
            EditText eventCodeField = (EditText) this.activity.findViewById(R.id.eventCodeET);
            int eventCodeIndex = 20;
            String str = "";
            try {
                // An out-of-range index throws, and the catch falls back to empty text.
                String eventCodeLabel = labels[eventCodeIndex].trim();
                eventCodeTV.setText(eventCodeLabel);
            } catch (Exception unused) {
                eventCodeTV.setText(str);
            }
            int watcherIndex = 6;
            TextChangeWatcher tcw = new TextChangeWatcher(eventCodeField, watcherIndex);
            eventCodeField.addTextChangedListener(tcw);
            TextView submitBtn = (TextView) this.activity.findViewById(R.id.submitEventCodeBtn);
            int createAccountIndex = 21;
            try {
                String btnLabel = labels[createAccountIndex].trim();
                submitBtn.setText(btnLabel);
            } catch (Exception e) {

                submitBtn.setText(str);
            }
            boolean buttonColor = getAppInfo().hasLoginButtonColor();
            if (buttonColor) {
                final GradientDrawable d = (GradientDrawable) submitBtn.getBackground();
                d.setColor(getAppInfo().getLoginBtnColor());
                submitBtn.setOnTouchListener(new ColorTouchListener(getAppInfo().getLoginBtnColor()));
            }
            // The button and the keyboard action both submit the field's text through
            // checkEventCode.
            EventCodeClickListener listener = new EventCodeClickListener(this, eventCodeField);
            submitBtn.setOnClickListener(listener);
            EventCodeEditorListener elisten = new EventCodeEditorListener(this, eventCodeField);
            eventCodeField.setOnEditorActionListener(elisten);
            WebView DetailsTV = (WebView) this.activity.findViewById(R.id.eventCodeDetailsTV);
            String details = "";
            try {
                details = labels[22].trim();
            } catch (Exception unused) {
            }
            com.bumptech.glide.e_2.n(DetailsTV, details, com.bumptech.glide.e_2.l());
        } else {
            int leftBtnID = R.layout.login_entry;
            this.activity.setContentView(leftBtnID);
            this.applyHeader();
            // Index 0 is the intro text; indexes 1 and 2 are the primary and secondary button
            // texts.
            String[] labels = getAppInfo().getLoginLabels().split("@@@");
            int introTextIndex = 0;
            TextView introTV = (TextView) this.activity.findViewById(R.id.introTV);
            String introText = "";
            try {
                String introLabel = labels[introTextIndex].trim();
                introTV.setText(introLabel);
            } catch (Exception unused) {
                introTV.setText(introText);
            }
            TextView leftBtn = (TextView) this.activity.findViewById(R.id.leftBtn);
            TextView rightBtn = (TextView) activity.findViewById(R.id.rightBtn);

            // A style that starts with "Create Account" puts the primary action on the right
            // button and the secondary on the left; any other style swaps them. getEventLoginStyle
            // must be non-null.
            String loginConfig = getAppInfo().getEventLoginStyle();
            String label = "Create Account";
            boolean like = loginConfig.startsWith(label);
            if (like) {
                int rightBtnIndex = 1;
                String btnText = "";
                try {
                    btnText = labels[rightBtnIndex].trim();
                } catch (Exception ignored) {
                }
                setupPrimaryButton(rightBtn, btnText);

                int leftBtnIndex = 2;
                try {
                    btnText = labels[leftBtnIndex].trim();
                } catch (Exception ignored) {
                    btnText = "";
                }
                setupSecondaryButton(leftBtn, btnText);
            } else {
                int loginBtnIndex = 1;
                String btnText = "";
                try {
                    btnText = labels[loginBtnIndex].trim();
                } catch (Exception ignored) {
                    btnText = "";
                }
                setupPrimaryButton(leftBtn, btnText);

                int createAccountBtnIndex = 2;
                try {
                    btnText = labels[createAccountBtnIndex].trim();
                } catch (Exception ignored) {
                    btnText = "";
                }
                setupSecondaryButton(rightBtn, btnText);
            }
        }
    }

    // In mode 1 the screen closes itself once the user is logged in.
    @Override // app.login.BaseScreen
    public void loadBanner() {
        // loadAppInfo queries the database each time, so the logged-in flag comes from the stored
        // row rather than the cached appInfo. It must find a row here.
        int screenMode = this.mode;
        switch (screenMode) {
            case 1:
                super.loadBanner();
                boolean isLoggedIn = this.loadAppInfo().isLoggedIn();
                if (isLoggedIn) {
                    activity.finish();
                }
                return;
            default:
                super.loadBanner();
                return;
        }
    }

    @Override // app.login.BaseScreen
    public final void onRefresh() {
        int currentMode = this.mode;
    }

    /**
     * BaseScreen's connectivity handlers still cancel both internet events and then reach these
     * empty bodies, so this screen shows no offline state.
     */
    @Override // app.login.BaseScreen
    public final void showNoInternet() {
        int currentMode = this.mode;
    }

    /**
     * The given button is shown with LoginButtonClickListener only when the style contains "Create
     * Account". Otherwise it and the spacer are set to GONE (8). The custom color is applied in
     * both cases.
     */
    public void setupSecondaryButton(TextView leftBtn, String btnText) {
        String loginStyle = getAppInfo().getEventLoginStyle();
        String label = "Create Account";
        boolean useButton = loginStyle.contains(label);
        if (useButton) {
            leftBtn.setText(btnText);
            LoginButtonClickListener listener = new LoginButtonClickListener(this);
            leftBtn.setOnClickListener(listener);
        } else {
            View spacer = this.activity.findViewById(com.facebook.stetho.R.id.spacer);
            int gone = 8;
            spacer.setVisibility(gone);
            leftBtn.setVisibility(gone);
        }

        AppInfo info = getAppInfo();
        boolean hasCustomButtonColor = info.hasLoginButtonColor();
        if (hasCustomButtonColor) {
            final GradientDrawable d = (GradientDrawable) leftBtn.getBackground();
            d.setColor(getAppInfo().getLoginBtnColor());
            leftBtn.setOnTouchListener(
                    new ColorTouchListener(getAppInfo().getLoginBtnColor())
            );
        }
    }

    /**
     * The primary button is always shown. Clicks go to AltLoginClickListener, and the login button
     * color is applied when AppInfo defines one.
     */
    public void setupPrimaryButton(TextView rightBtn, String btnText) {
        rightBtn.setText(btnText);

        AltLoginClickListener listener = new AltLoginClickListener(this);
        rightBtn.setOnClickListener(listener);

        boolean hasCustomButtonColor = getAppInfo().hasLoginButtonColor();
        if (hasCustomButtonColor) {
            final GradientDrawable d = (GradientDrawable) rightBtn.getBackground();
            d.setColor(getAppInfo().getLoginBtnColor());
            rightBtn.setOnTouchListener(
                    new ColorTouchListener(getAppInfo().getLoginBtnColor())
            );
        }
    }
}
