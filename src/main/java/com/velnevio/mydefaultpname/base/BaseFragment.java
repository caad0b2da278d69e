/*
 * Subclasses supply only the layout id; onCreateView inflates it, binds the annotated views and
 * creates a fresh image loader, and the onStart/onStop pair ties bus registration to the started
 * lifetime.
 */
package com.velnevio.mydefaultpname.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import app.imageloader.ImageLoaderManager;
import butterknife.ButterKnife;

/** Base fragment: inflates and binds getLayoutId() and receives bus events while started. */
public abstract class BaseFragment extends Fragment {

    public View rootView;
    public ImageLoaderManager imageLoader;

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        imageLoader = new ImageLoaderManager();
        // attachToRoot is false because the fragment manager adds the returned view to the parent
        // itself.
        rootView = inflater.inflate(getLayoutId(), parent, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException noSubscriberMethods) {
                // a fragment without event handlers is not registered
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Guarded because a fragment that had no handlers was never registered in onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
