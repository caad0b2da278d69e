/*
 * Builds an event settings screen that loads its styling from the stored Janus JSON and wires the
 * update, unlock, refresh and remove buttons to their listeners. onAttach injects dependencies
 * before the base class attaches. onActivityCreated then reads settingsStore, so injection has to
 * come first. The two event-bus handlers hand each incoming event to PresenterSaveTask and then
 * queue a PresenterSaveTask on the UI thread, with 0 for Janus events and 1 for license events.
 */
package com.velnevio.mydefaultpname.janus.settings;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit.DialogClickListener;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.CancelDialogListener;
import com.velnevio.mydefaultpname.base.BaseFragment;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.janus.JanusConfigRepository;
import com.velnevio.mydefaultpname.janus.JanusEvent;
import com.velnevio.mydefaultpname.janus.JanusJson;
import com.velnevio.mydefaultpname.presentations.PresentationDao;

import app.data.dao.TypedDaoProvider;

import license.LicenseSaveFunction;

import sizing.SideIndexSizer;

import org.greenrobot.eventbus.Subscribe;

import app.tasks.AppDataDao;

import settingsui.PresenterSaveTask;
import settingsui.RefreshClickListener;
import settingsui.UnlockEventClickListener;
import settingsui.UpdateNowClickListener;

/**
 * Janus Settings screen settings
 *
 */
public class JanusSettingsFragment extends BaseFragment {

    @BindView(R.id.refresh)
    Button refresh;
    @BindView(R.id.update_now)
    Button updateNow;
    @BindView(R.id.unlock_event)
    Button unlockEvent;
    @BindView(R.id.remove)
    Button remove;
    @BindView(R.id.buildNumberTextView)
    TextView buildNumberView;
    public ProgressDialog progressDialog = null;
    public PresentationDao presentationsStore = null;
    public AppDataDao imageOptions = null;
    public Conference conference = null;

    public JanusConfigRepository settingsStore;
    public TypedDaoProvider imageLoader;
    public AppDataDao imageOptions2;
    public JanusJson janusJson;

    @Override
    public void onAttach(android.content.Context context) {
        // Injection runs before super.onAttach, so the fields are filled before any base-class
        // attach logic or later lifecycle callback reads them.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.janus_settings;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // The dialog is created only when the field is null, so a fragment instance that lives
        // through a second onActivityCreated keeps its existing dialog. Because it is not
        // cancelable, the back key cannot dismiss it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }

        // settingsStore must be set by now. The loaded janusJson supplies the background and
        // update-button colours read further down.
        this.janusJson = settingsStore.loadJson();

        updateNow.setOnClickListener(new UpdateNowClickListener(this));
        unlockEvent.setOnClickListener(new UnlockEventClickListener(this));
        refresh.setOnClickListener(new RefreshClickListener(this));
        // Remove does not act at once. It asks for confirmation, and Continue goes to
        // DialogClickListener with code 7 while Cancel goes to CancelDialogListener with code 6.
        remove.setOnClickListener(v -> {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
            builder.setCancelable(true);
            builder.setMessage(R.string.remove_event_content_confirmation_dialog);
            builder.setPositiveButton("Continue", new DialogClickListener(this, 7));
            builder.setNegativeButton(android.R.string.cancel, new CancelDialogListener(6));
            android.app.AlertDialog dialog = builder.create();
            // These come after create(), so only Continue or Cancel closes the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        });

        // Only the background and the update button take colours from the event config. The other
        // three buttons use fixed resource colours.
        this.rootView.setBackgroundColor(this.janusJson.getBackgroundColor());
        SideIndexSizer.setTint(this.janusJson.getNavigationBackgroundColor(), updateNow);
        SideIndexSizer.setTint(this.getResources().getColor(R.color.janus_green), unlockEvent);
        SideIndexSizer.setTint(this.getResources().getColor(R.color.grey), refresh);
        SideIndexSizer.setTint(this.getResources().getColor(R.color.grey), remove);

        // The build label is a fixed literal, not a value read at runtime.
        buildNumberView.setText("GM-03-31-2025");
    }

    /**
     * With priority 1, EventBus gives this handler a Janus event before any lower-priority
     * subscriber on the same thread mode. The task is queued on the UI thread because the handler
     * may run on the posting thread.
     */
    @Subscribe(priority = 1)
    public void onEvent(final JanusEvent event) {
        PresenterSaveTask.post(event);
        this.getActivity().runOnUiThread(new PresenterSaveTask(this, 0));
    }

    /**
     * Uses the default priority. The steps match the Janus handler, but the task gets mode 1.
     */
    @Subscribe
    public void onEvent(LicenseSaveFunction event) {
        PresenterSaveTask.post(event);
        this.getActivity().runOnUiThread(new PresenterSaveTask(this, 1));

    }

}
