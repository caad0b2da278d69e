// Stands in for UIL ImageLoader, OneTimeWorkRequest.Builder, ViewModelProvider, WorkConstraintsTracker, TransportContext.Builder.
package com.nostra13.universalimageloader.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class e_2 extends ImageLoader {
    private static volatile e_2 instance;

    public Object c;
    public Object e;
    public Object f;

    private String backendName;
    private Class<? extends ListenableWorker> workerClass;
    private ViewModelProvider viewModels;
    private WorkConstraintsTracker constraints;
    private final List<WorkSpec> trackedSpecs = new ArrayList<>();

    public e_2() {
    }

    public e_2(Class<? extends ListenableWorker> workerClass) {
        this.workerClass = workerClass;
        this.e = new k2.p_2();
    }

    public e_2(ViewModelStoreOwner owner) {
        viewModels = new ViewModelProvider(owner);
    }

    public e_2(ViewModelStoreOwner owner, ViewModelProvider.Factory factory) {
        viewModels = new ViewModelProvider(owner, factory);
    }

    /** The app's poster bookmark holder: context, account and sync store. */
    public e_2(Context context, int kind, Object account, Object syncStore) {
        this.f = context;
        this.c = account;
        this.e = syncStore;
    }

    /** The app's booth-visited syncer (kind 19): sync store, its parameter table and the account. */
    public e_2(app.sync.PosterImageUrlFactory syncStore, int kind, app.data.dao.TypedDaoProvider params,
            com.velnevio.mydefaultpname.account.AccountDetails account) {
        this.e = syncStore;
        this.f = params;
        this.c = account;
    }

    /** Queues the booth's visit as an "ExhibitorTracking" upload (event, client, booth, account key, account). */
    public void D(com.velnevio.mydefaultpname.booths.BoothData booth) {
        com.velnevio.mydefaultpname.account.AccountDetails account = (com.velnevio.mydefaultpname.account.AccountDetails) c;
        com.velnevio.mydefaultpname.sync.SyncData syncData = new com.velnevio.mydefaultpname.sync.SyncData();
        syncData.setDataId(booth.getBoothID());
        syncData.setDataType("ExhibitorTracking");
        syncData.setPostData(account.getAccountEventID() + "@@@" + account.getAccountClientID() + "@@@" + booth.getBoothID()
                + "@@@" + account.getAccountKey() + "@@@" + account.getAccountID());
        ((app.sync.PosterImageUrlFactory) e).save(syncData);
    }

    /**
     * The callback is ignored, so nothing is told when constraints change, unlike
     * WorkConstraintsTracker, which reports met and unmet specs to its callback.
     */
    public e_2(Trackers trackers, Object callback) {
        constraints = new WorkConstraintsTracker(trackers);
    }

    public static e_2 K() {
        if (instance == null) {
            synchronized (e_2.class) {
                if (instance == null) {
                    instance = new e_2();
                }
            }
        }
        return instance;
    }

    /**
     * Inits on first use from an h_2 in c or from the view's application context, while
     * ImageLoader itself throws IllegalStateException when it is used before init; with no h_2 and
     * no view, it stays uninitialized.
     */
    private void ready(View view) {
        if (isInited()) {
            return;
        }
        synchronized (this) {
            if (isInited()) {
                return;
            }
            if (c instanceof h_2) {
                init(((h_2) c).toConfiguration());
            } else if (view != null) {
                init(ImageLoaderConfiguration.createDefault(view.getContext().getApplicationContext()));
            }
        }
    }

    public void F(String uri, ImageView view, c_2 options, ImageLoadingListener listener) {
        ready(view);
        displayImage(uri, view, c_2.toOptions(options), listener);
    }

    /** displayImage with the view first (SingleImageActivity's retry). */
    public void e(ImageView view, String uri, c_2 options, ImageLoadingListener listener) {
        F(uri, view, options, listener);
    }

    public void G(String uri, ImageAware target, c_2 options, ImageLoadingListener listener) {
        ready(target == null ? null : target.getWrappedView());
        displayImage(uri, target, c_2.toOptions(options), listener);
    }

    public void N(String uri, c_2 options, ImageLoadingListener listener) {
        ready(null);
        loadImage(uri, c_2.toOptions(options), listener);
    }

    public Bitmap O(String uri, c_2 options) {
        ready(null);
        return loadImageSync(uri, c_2.toOptions(options));
    }

    public void X() {
        // A loader that never loaded anything has no engine to stop.
        if (isInited()) {
            stop();
        }
    }

    public void U() {
        // Does nothing before init, where ImageLoader.clearMemoryCache() throws
        // IllegalStateException.
        if (isInited()) {
            clearMemoryCache();
        }
    }

    public OneTimeWorkRequest y() {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(workerClass);
        if (e instanceof k2.p_2) {
            Object input = ((k2.p_2) e).e;
            if (input instanceof androidx.work.e_2) {
                input = ((androidx.work.e_2) input).a;
            }
            if (input instanceof Data) {
                builder.setInputData((Data) input);
            }
            k2.p_2 spec = (k2.p_2) e;
            if (spec.inputData != null) {
                builder.setInputData(spec.inputData);
            }
            if (spec.constraints != null) {
                builder.setConstraints(spec.constraints);
            }
        }
        return builder.build();
    }

    @SuppressWarnings("unchecked")
    public <T> T I(Class<T> modelClass) {
        return (T) viewModels.get((Class) modelClass);
    }

    public void S(List<?> specs) {
        trackedSpecs.clear();
        for (Object spec : specs) {
            if (spec instanceof WorkSpec) {
                trackedSpecs.add((WorkSpec) spec);
            }
        }
    }

    public boolean v(String workSpecId) {
        for (WorkSpec spec : trackedSpecs) {
            if (spec.id.equals(workSpecId)) {
                return constraints.areAllConstraintsMet(spec);
            }
        }
        return true;
    }

    public e_2 V(String name) {
        backendName = name;
        return this;
    }

    public TransportContext A() {
        return TransportContext.builder()
                .setBackendName(backendName)
                .setPriority((Priority) f)
                .setExtras((byte[]) e)
                .build();
    }
}
