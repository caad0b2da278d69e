/*
 * Hosts a home screen that shows one fragment at a time, chosen by a string menu id, and keeps
 * that id in the saved-instance bundle across recreation. onCreate first loads the stored
 * JanusJson through setupAppearance, which colors the bars and builds a secondary icon menu. It
 * then sets up the shared update manager, enqueues the CheckInternet work, and passes the fragment
 * for currentFragmentId with R.id.fragment_holder to a backStackRecord. Picking a secondary menu
 * entry calls onActionSelected, which repeats that fragment step and moves the icon highlight.
 * EventBus subscribers hand their work to the main thread, and the update info fetched on each
 * resume can raise an install bar through showUpdateSnackbar.
 */
package com.velnevio.mydefaultpname.janus;

import prefs.Analytics;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.w0_2;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;

import actions.ActionRunnable;

import appupdate.UpdateComponent;
import appupdate.UpdateComponentHolder;

import badges.BadgeUpdateEvent;

import butterknife.BindView;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.base.BaseFragment;
import com.velnevio.mydefaultpname.container.ContainerEvent;
import com.velnevio.mydefaultpname.container.ContainerRefreshEvent;
import com.velnevio.mydefaultpname.feed.ToolbarMenuHelper;
import com.velnevio.mydefaultpname.janus.apps.JanusMyAppsSearchFragment;
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.network.NetworkBroadcastReceiver;
import com.velnevio.mydefaultpname.service.CheckInternetWorkService;
import com.google.android.material.snackbar.SnackbarContentLayout;

import contexts.ContextHolder;

import scan.ActivityResultParser;

import app.dispatch.RunnableDispatcher;

import eventlist.EventListFragments;

import events.BadgeSelectedEvent;
import events.DismissDialogEvent;
import events.DownloadErrorEvent;
import events.InternetAvailableEvent;
import events.InternetUnavailableEvent;


import logging.ErrorLogger;

import app.login.LoginSuccessEvent;

import app.callbacks2.EventCallbacks;

import app.ui.menu.SecondaryMenuHelper;

import menujson.MenuJsonParser;

import notices.BadgeHost;

import observers.AppModule;

import secondarymenu.SecondaryMenu;
import secondarymenu.SecondaryMenuBuilder;
import app.ui.secondarymenu.SecondaryMenuListener;

import snackbar.ActionDismissListener;
import snackbar.BarRecord;
import snackbar.BottomBar;
import snackbar.ManagerCallback;

import viewmodel.JanusViewModel;

import work.WorkScheduler;

import java.util.List;
import java.util.Locale;

public class JanusLoadActivity extends BaseActivity implements SecondaryMenuListener {
    /**
     * Index of the icon highlighted right after the menu is built, and the icon onActionSelected
     * highlights when no button action matches.
     */
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.root_layout)
    View rootView;
    @BindView(R.id.secondary_menu_icons)
    LinearLayout secondaryMenuIconLayout;
    @BindView(R.id.secondary_menu_background_iv)
    ImageView secondaryMenuBackground;
    @BindView(R.id.secondary_menu)
    RelativeLayout secondaryMenuLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Read by setupAppearance through loadJson to fill settings.
     */
    public JanusConfigRepository repository;
    /**
     * At most one loading dialog is kept, because showLoadingDialog dismisses the previous one
     * before replacing it; onPause also dismisses it.
     */
    public ProgressDialog progressDialog;
    /**
     * Set by setupAppearance and read later by onCreateOptionsMenu and onActionSelected, so both
     * rely on setupAppearance having run in onCreate.
     */
    public JanusJson settings;
    public JanusLabel label;
    public SecondaryMenu secondaryMenu;
    /**
     * Menu id of the fragment on screen. It is saved in onSaveInstanceState, read back in onCreate
     * and onRestoreInstanceState, and turned into a fragment by createFragmentForMenu.
     */
    public String currentFragmentId = "100";
    /**
     * Registered in onResume and unregistered in onPause, so it gets connectivity broadcasts only
     * while the activity is in the foreground.
     */
    public NetworkBroadcastReceiver networkReceiver;
    public androidx.activity.result.ActivityResultLauncher cameraPermissionLauncher;
    public ed.e_2 appUpdateManager = null;
    /**
     * The only request code onActivityResult handles; results with any other code are passed over.
     */
    public final int expectedRequestCode = 100;
    /**
     * Read by JanusLoadTask.onSuccess, which does nothing while this is null.
     */
    public ed.a_2 appUpdateInfo = null;
    /**
     * Removed from appUpdateManager in onDestroy when non-null.
     */
    public UpdateStateListener networkListener;
    public JanusViewModel viewModel;

    /**
     * Builds a new fragment on each call. Ids 105 and 101 both use EventListFragments, with false
     * and true. Any other id, such as 103, falls back to JanusFindEventsFragment, and a null id
     * throws NullPointerException from the string switch.
     */
    public static BaseFragment createFragmentForMenu(String id) {
        switch (id) {
            case "104":
                return new JanusSettingsFragment();
            case "100":
                return new JanusFindEventsFragment();
            case "105":
                return EventListFragments.newInstance(false);
            case "101":
                return EventListFragments.newInstance(true);
            case "102":
                return new JanusMyAppsSearchFragment();
            default:
                return new JanusFindEventsFragment();
        }
    }

    @Override
    public final void initViews() {
        setContentViewAndBind(R.layout.janus);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        getIntent().getDataString();
        com.bumptech.glide.c_2.v(this);
        super.onCreate(bundle);
        Analytics.setIds("-1", "-1");
        EventScribeApplication.clearCachedData();
        // Must run in onCreate because onCreateOptionsMenu, called later by the system, reads the
        // settings this call fills.
        setupAppearance();

        networkReceiver = new NetworkBroadcastReceiver();

        viewModel = (JanusViewModel) new com.nostra13.universalimageloader.core.e_2(this).I(JanusViewModel.class);

        // The update component is shared and created on first use
        UpdateComponent component;
        // Locking on the holder class makes the null check and the creation one step, so two
        // threads cannot each create a component.
        synchronized (UpdateComponentHolder.class) {
            if (UpdateComponentHolder.instance == null) {
                Context applicationContext = getApplicationContext();
                // The application context is preferred so the shared component is not tied to this
                // activity; the activity is used only when getApplicationContext returns null.
                ContextHolder contextHolder = new ContextHolder(applicationContext == null ? this : applicationContext, 3);
                UpdateComponentHolder.instance = new UpdateComponent(contextHolder);
            }
            component = UpdateComponentHolder.instance;
        }
        appUpdateManager = (ed.e_2) component.managerProvider.get();

        // Kept in a field so onDestroy can remove it from appUpdateManager.
        networkListener = new UpdateStateListener(this);
        // A failure here is only logged. onResume fetches the update info again with a different
        // success listener.
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(new ResolvableResultHandler(this))
                .addOnFailureListener(exc -> ErrorLogger.log(exc.toString()));

        viewModel.liveData.observe(this, new AppModule(11));

        // Defaults to 100, which gives JanusFindEventsFragment. A saved bundle can override it:
        // for example, 105 saved before a rotation brings back the event list with false.
        currentFragmentId = "100";
        if (bundle != null) {
            bundle.getBoolean("isProgressShowingExtra");
            currentFragmentId = bundle.getString("currentFragmentExtra", "100");
        }

        OneTimeWorkRequest periodicWork = new com.nostra13.universalimageloader.core.e_2(CheckInternetWorkService.class).y();

        // REPLACE under the CheckInternet name means each onCreate swaps out any pending check
        // instead of queuing a second one.
        WorkScheduler.getInstance(this.getApplicationContext()).enqueueUniqueWork(
                "CheckInternet",
                ExistingWorkPolicy.REPLACE,
                periodicWork
        );

        w0_2 supportFragmentManager = u();
        supportFragmentManager.getClass();
        // onActionSelected repeats these steps for later selections, with the fragment built from
        // the picked id.
        androidx.fragment.app.a_2 backStackRecord = new androidx.fragment.app.a_2(supportFragmentManager);
        backStackRecord.e(R.id.fragment_holder, createFragmentForMenu(currentFragmentId), null);
        backStackRecord.g(false);

        // The launcher registered here is the one onOptionsItemSelected hands on for the qr item.
        cameraPermissionLauncher = (androidx.activity.result.ActivityResultLauncher) t(new ActivityResultContracts.StartActivityForResult(), new ResolvableResultHandler(this));
    }

    public final void setupAppearance() {
        // The settings field is assigned inside this call, so the rest of this method and every
        // other reader see the same loaded JanusJson.
        android.support.v4.media.session.g_2.A(this, (settings = repository.loadJson()).getNavigationForegroundColor(), settings.getNavigationBackgroundColor());
        A(toolbar);
        rootView.setBackground(new ColorDrawable(settings.getBackgroundColor()));
        // Without secondary menu JSON no menu is built, and secondaryMenu and label stay null.
        if (settings.getSecondaryMenuJson() != null) {
            SecondaryMenuHelper secondaryMenuHelper = new SecondaryMenuHelper(this);
            // The helper reports selections back to this activity through onActionSelected.
            secondaryMenuHelper.listener = this;

            SecondaryMenuBuilder builder = new SecondaryMenuBuilder();
            builder.activity = this;
            builder.appInfo = appInfo;
            builder.settings = settings;
            builder.menuJson = settings.getSecondaryMenuJson();
            builder.backgroundView = secondaryMenuBackground;
            builder.menuLayout = secondaryMenuLayout;
            builder.iconLayout = secondaryMenuIconLayout;
            builder.buttonBackgroundColor = settings.getMenuButtonBackgroundColor();
            builder.buttonForegroundColor = settings.getMenuButtonForegroundColor();
            builder.helper = secondaryMenuHelper;
            secondaryMenu = builder.build();
            secondaryMenu.show();
            SecondaryMenu menu = secondaryMenu;

            // Highlights the first menu entry
            int selectedColor = menu.selectedColor;
            // A selected color of -1 means no highlight is drawn.
            if (selectedColor != -1) {
                ViewGroup viewGroup = menu.iconContainer;
                if (viewGroup != null && viewGroup.getChildAt(DEFAULT_VALUE) != null) {
                    viewGroup.getChildAt(DEFAULT_VALUE).setBackground(new ColorDrawable(selectedColor));
                }
            }
            // Labels are looked up by the device language code, such as "en". The next statement
            // assumes the icon layout has a third child that is a LinearLayout whose second child
            // is a TextView; otherwise it throws.
            label = settings.getLabelForLanguage(Locale.getDefault()
                    .getLanguage());
            ((TextView) ((LinearLayout) secondaryMenuIconLayout.getChildAt(2))
                    .getChildAt(1)).setText(label.getLatestEventsMenuLabel());
        }
    }

    /**
     * Only result codes -1, 0 and 1 for the update request are handled, each passed alone in an
     * array to EventCallbacks.dispatchToLoggers. Any other code, for example 2, is dropped.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the Play Store update flow
        if (requestCode == this.expectedRequestCode) {
            if (resultCode != -1) {
                if (resultCode != 0) {
                    if (resultCode == 1) {
                        Object[] failedArgs = {Integer.valueOf(resultCode)};
                        ErrorLogger.INSTANCE.getClass();
                        EventCallbacks.dispatchToLoggers(failedArgs);
                    }
                } else {
                    Object[] canceledArgs = {Integer.valueOf(resultCode)};
                    ErrorLogger.INSTANCE.getClass();
                    EventCallbacks.dispatchToLoggers(canceledArgs);
                }
            } else {
                Object[] okArgs = {Integer.valueOf(resultCode)};
                ErrorLogger.INSTANCE.getClass();
                EventCallbacks.dispatchToLoggers(okArgs);
            }
        }
    }

    /**
     * The menu is inflated onto the toolbar in the settings' navigation colors, and returning true
     * lets it show.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        ToolbarMenuHelper helper = new ToolbarMenuHelper("", R.menu.janus,
                settings.getNavigationForegroundColor(),
                settings.getNavigationBackgroundColor());
        helper.inflate(toolbar, menu, getMenuInflater());
        return true;
    }

    /**
     * Every item returns true, so items other than qr are consumed with no action.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.qr) {
            if (ActivityResultParser.isAvailable()) {
                androidx.activity.result.ActivityResultLauncher launcher = this.cameraPermissionLauncher;
                // The CAMERA permission and an ActionRunnable holding cameraPermissionLauncher are
                // passed to requestPermissionsOrRun.
                requestPermissionsOrRun(new String[]{"android.permission.CAMERA"}, new ActionRunnable(6, this, launcher));
            } else {
                // When ActivityResultParser reports it is not available, no permission is asked
                // and the camera_required string is passed on instead.
                com.bumptech.glide.d_2.K(this, getString(R.string.camera_required));
            }
        }
        return true;
    }

    public final void dismissProgressDialog() {
        Dialog dialog = progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Dismissing first means only one ProgressDialog is ever held; the field is then overwritten
     * with the new one.
     */
    public final void showLoadingDialog() {
        dismissProgressDialog();
        progressDialog = ProgressDialog.show(this, "", getString(R.string.loading_event_information));
    }

    /**
     * The activity is not updated in place: it finishes and starts again with the new intent, so
     * onCreate runs again with it.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finish();
        startActivity(intent);
    }

    @Override
    public final void onPause() {
        dismissProgressDialog();
        super.onPause();
        // unregisterReceiver throws if the receiver is not registered, so any exception here is
        // swallowed.
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception ignored) {
        }
    }

    /**
     * Restores currentFragmentId, falling back to 100 when the key is missing.
     */
    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        bundle.getBoolean("isProgressShowingExtra", false);
        currentFragmentId = bundle.getString("currentFragmentExtra", "100");
    }

    /**
     * isProgressShowingExtra is written only while the dialog is showing, so a missing key reads
     * back as false.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("currentFragmentExtra", currentFragmentId);
        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            bundle.putBoolean("isProgressShowingExtra", true);
        }
    }

    @Override
    public final void onDestroy() {
        UpdateStateListener listener2 = networkListener;
        // Skipped when networkListener is null; the call is made while holding appUpdateManager's
        // monitor.
        if (listener2 != null) {
            synchronized (appUpdateManager) {
                appUpdateManager.b.a(listener2);
            }
        }
        super.onDestroy();
    }

    /**
     * This registration pairs with the unregister in onPause. Each resume fetches the update info
     * again, with a JanusLoadTask of kind 2 as the success listener, which may show the install
     * bar.
     */
    @Override
    public final void onResume() {
        super.onResume();
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(new JanusLoadTask(this, 2));
    }

    /**
     * Builds and queues a bar asking the user to update; its Install action calls
     * appUpdateManager.completeUpdate.
     */
    public static void showUpdateSnackbar(JanusLoadActivity activity) {
        View current = activity.rootView;
        int[] styleAttrs = BottomBar.STYLE_ATTRS;

        // Walks up the view tree to find a parent that can host the bar
        ViewGroup viewGroup = null;
        // A CoordinatorLayout ends the walk at once, and so does a FrameLayout with id 16908290.
        // Any other FrameLayout is kept but the walk goes on, so a higher FrameLayout replaces it.
        // For example, rootView inside a plain FrameLayout inside a CoordinatorLayout picks the
        // CoordinatorLayout.
        do {
            if (current instanceof CoordinatorLayout) {
                viewGroup = (ViewGroup) current;
                break;
            }
            if (current instanceof FrameLayout) {
                if (current.getId() == 16908290) {
                    viewGroup = (ViewGroup) current;
                    break;
                } else {
                    viewGroup = (ViewGroup) current;
                }
            }

            if (current != null) {
                ViewParent parent = current.getParent();
                current = parent instanceof View ? (View) parent : null;
            }
        } while (current != null);

        // Reached only if neither rootView nor any of its ancestors is a CoordinatorLayout or
        // FrameLayout.
        if (viewGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        Context context = viewGroup.getContext();

        LayoutInflater from = LayoutInflater.from(context);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(styleAttrs);
        // The mtrl layout is used only when both style attributes resolve; if either gives -1, the
        // design layout is inflated.
        int resourceId = obtainStyledAttributes.getResourceId(0, -1);
        int resourceId2 = obtainStyledAttributes.getResourceId(1, -1);
        obtainStyledAttributes.recycle();
        SnackbarContentLayout view = (SnackbarContentLayout) from.inflate((resourceId == -1 || resourceId2 == -1) ? com.velnevio.CASevents.R.layout.design_layout_snackbar_include : com.velnevio.CASevents.R.layout.mtrl_layout_snackbar_include, viewGroup, false);
        BottomBar snackbar = new BottomBar(context, viewGroup, view, view);

        ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView().setText("Recommends you to update the latest version to continue using the app.");
        // Set before the timeout calculation below, which reads it back.
        snackbar.duration = -2;

        View.OnClickListener action = v -> activity.appUpdateManager.completeUpdate();
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) snackbar.view.getChildAt(0);
        Button button = contentLayout.getActionView();
        // The constant text is not empty, so the button is shown and its click goes through
        // ActionDismissListener with the action.
        if (!TextUtils.isEmpty("Install")) {
            snackbar.hasAction = true;
            button.setVisibility(View.VISIBLE);
            button.setText("Install");
            button.setOnClickListener(new ActionDismissListener(snackbar, action));
        } else {
            button.setVisibility(View.GONE);
            button.setOnClickListener(null);
            snackbar.hasAction = false;
        }

        int color = activity.getColor(com.velnevio.CASevents.R.color.white);
        SnackbarContentLayout contentLayout2 = (SnackbarContentLayout) snackbar.view.getChildAt(0);
        contentLayout2.getActionView().setTextColor(color);

        BadgeHost badgeHost = BadgeHost.getInstance();
        // fallbackDuration stays -2 when the duration is -2. Otherwise, API 29 and up take the
        // accessibility manager's recommended timeout with flags 3, or 7 when there is an action.
        // Older versions keep the duration unless there is an action and touch exploration is on,
        // which leaves -2. Example: 2750 with an action on API 28 and no touch exploration gives
        // 2750.
        int duration = snackbar.duration;
        int fallbackDuration = -2;
        if (duration != -2) {
            if (Build.VERSION.SDK_INT >= 29) {
                fallbackDuration = snackbar.accessibilityManager.getRecommendedTimeoutMillis(duration, ((snackbar.hasAction ? 4 : 0) | 3));
            } else if (!snackbar.hasAction || !snackbar.accessibilityManager.isTouchExplorationEnabled()) {
                fallbackDuration = duration;
            }
        }

        ManagerCallback callback = snackbar.managerCallback;
        // Under the host lock, a bar that is already current only gets the new duration and a
        // rescheduled timeout; otherwise it becomes, or updates, the next record.
        synchronized (badgeHost.lock) {
            if (badgeHost.isCurrent(callback)) {
                BarRecord currentRecord = (BarRecord) badgeHost.currentRecord;
                currentRecord.duration = fallbackDuration;
                ((Handler) badgeHost.handler).removeCallbacksAndMessages(currentRecord);
                badgeHost.scheduleTimeout((BarRecord) badgeHost.currentRecord);
            } else {
                BarRecord nextRecord = (BarRecord) badgeHost.nextRecord;
                // A new BarRecord is made unless nextRecord already holds this same callback, in
                // which case only its duration changes.
                if (nextRecord == null || callback == null || nextRecord.callback.get() != callback) {
                    badgeHost.nextRecord = new BarRecord(fallbackDuration, callback);
                } else {
                    ((BarRecord) badgeHost.nextRecord).duration = fallbackDuration;
                }

                BarRecord shownRecord = (BarRecord) badgeHost.currentRecord;
                // showNextRecord runs right away only when nothing is current or cancelRecord
                // returns false.
                if (shownRecord == null || !badgeHost.cancelRecord(shownRecord, 4)) {
                    badgeHost.currentRecord = null;
                    badgeHost.showNextRecord();
                }
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(priority = 1)
    public void onEvent(ContainerRefreshEvent containerRefreshEvent) {
        ph.d_2.c().b(containerRefreshEvent);
        throw null;
    }

    /**
     * Priority 1 delivers events here before default-priority subscribers on the same thread mode.
     * The UI work goes through runOnUiThread because the default mode calls subscribers on the
     * posting thread.
     */
    @org.greenrobot.eventbus.Subscribe(priority = 1)
    public void onEvent(InternetAvailableEvent syncFinishedEvent) {
        ph.d_2.c().b(syncFinishedEvent);
        runOnUiThread(new JanusLoadTask2(this, 0));
    }

    @org.greenrobot.eventbus.Subscribe(priority = 1)
    public void onEvent(LoginSuccessEvent userLoggedInEvent) {
        ph.d_2.c().b(userLoggedInEvent);
        runOnUiThread(new JanusLoadTask2(this, 2));
    }

    @org.greenrobot.eventbus.Subscribe(priority = 1)
    public void onEvent(InternetUnavailableEvent ssoEvent) {
        ph.d_2.c().b(ssoEvent);
        runOnUiThread(new JanusLoadTask2(this, 1));
    }

    @org.greenrobot.eventbus.Subscribe(priority = 1)
    public void onEvent(LogoutEvent logoutEvent) {
        runOnUiThread(new JanusLoadTask2(this, 4));
    }

    @org.greenrobot.eventbus.Subscribe(priority = 1)
    public void onEvent(BadgeUpdateEvent badgeUpdateEvent) {
        ph.d_2.c().b(badgeUpdateEvent);
        runOnUiThread(new JanusLoadTask2(this, 3));
    }

    @org.greenrobot.eventbus.Subscribe(priority = 1)
    public void onEvent(BadgeSelectedEvent badgeSelectedEvent) {
        runOnUiThread(new RunnableDispatcher(11, this, badgeSelectedEvent));
    }

    @org.greenrobot.eventbus.Subscribe(priority = 1)
    public void onEvent(ContainerEvent containerEvent) {
        ph.d_2.c().b(containerEvent);
        runOnUiThread(new RunnableDispatcher(10, this, containerEvent));
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(DismissDialogEvent dismissEvent) {
        ph.d_2.c().b(dismissEvent);
        // The loading dialog is shown before the container work is queued. The event's id travels
        // as containerEventIdExtra in the work's input data.
        runOnUiThread(() -> {
            showLoadingDialog();
            com.nostra13.universalimageloader.core.e_2 builder =
                    new com.nostra13.universalimageloader.core.e_2(com.velnevio.mydefaultpname.container.ContainerWorkService.class);
            androidx.work.e_2 inputData = new androidx.work.e_2(java.util.Collections.singletonMap("containerEventIdExtra", dismissEvent.eventId));
            androidx.work.e_2.c(inputData);
            ((k2.p_2) builder.e).e = inputData;
            OneTimeWorkRequest workRequest = builder.y();
            // REPLACE under the fixed name "containerWork" drops any pending request.
            WorkScheduler.getInstance(this).enqueueUniqueWork("containerWork", ExistingWorkPolicy.REPLACE, workRequest);
        });
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(DownloadErrorEvent loadEvent) {
        // Every such event shows the same error_connecting_to_server alert, whatever it holds.
        runOnUiThread(() -> showAlertDialog(null, getString(R.string.error_connecting_to_server)));
    }

    /**
     * Called with the picked entry's action id as a string. It clears every icon background,
     * stores the id, swaps in the matching fragment, then highlights the icon whose button action
     * equals the id.
     */
    @Override
    public final void onActionSelected(String str) {
        SecondaryMenu menu = secondaryMenu;
        int index = 0;
        while (true) {
            ViewGroup viewGroup = menu.iconContainer;
            if (index >= viewGroup.getChildCount()) {
                break;
            }
            viewGroup.getChildAt(index)
                    .setBackground(null);
            index++;
        }

        String str2 = str;
        // Stored before the fragment swap, so onSaveInstanceState keeps the new selection.
        currentFragmentId = str2;

        BaseFragment baseFragment = createFragmentForMenu(str);

        w0_2 supportFragmentManager = u();
        supportFragmentManager.getClass();
        androidx.fragment.app.a_2 backStackRecord = new androidx.fragment.app.a_2(supportFragmentManager);
        backStackRecord.e(R.id.fragment_holder, baseFragment, null);
        backStackRecord.g(false);

        // Position of the menu button whose action matches the selection
        int selectedIndex = DEFAULT_VALUE;
        // Example: for id "101" and button actions 100, 105, 101, the loop stops at index 2. With
        // no match, or a null or empty list, index 0 is highlighted. Integer.parseInt throws on a
        // non-numeric id, and null buttons are skipped.
        JanusJson janusJson = settings;
        List<SecondaryMenuButton> hsMenuBtns = MenuJsonParser.parse(janusJson.getSecondaryMenuJson())
                .getHsMenuBtns();
        if (hsMenuBtns != null && !hsMenuBtns.isEmpty()) {
            for (int buttonIndex = 0; buttonIndex < hsMenuBtns.size(); buttonIndex++) {
                SecondaryMenuButton hsMenuBtns2 = hsMenuBtns.get(buttonIndex);
                if (hsMenuBtns2 != null && hsMenuBtns2.getAction() == Integer.parseInt(str2)) {
                    selectedIndex = buttonIndex;
                    break;
                }
            }
        }
        SecondaryMenu menu2 = secondaryMenu;
        if (menu2 != null) {
            for (int childIndex = 0; childIndex < menu2.iconContainer.getChildCount(); childIndex++) {
                menu2.iconContainer.getChildAt(childIndex)
                        .setBackground(null);
            }
            SecondaryMenu menu3 = secondaryMenu;
            int selectedColor = menu3.selectedColor;
            if (selectedColor != -1) {
                ViewGroup viewGroup = menu3.iconContainer;
                if (viewGroup != null && viewGroup.getChildAt(selectedIndex) != null) {
                    viewGroup.getChildAt(selectedIndex)
                            .setBackground(new ColorDrawable(selectedColor));
                }
            }
        }
    }
}
