/*
 * Shows a long toast saying whether the active network offers internet each time the fragment
 * attaches; it keeps no state and builds no view.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/** Checks the internet connection once its screen has it attached, and says whether there is one. */
public class AsyncFragment extends Fragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // Missing capabilities, as when no network is active, count as offline.
        boolean online = caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Toast.makeText(context, online ? "Internet connection available" : "No internet connection",
                Toast.LENGTH_LONG).show();
    }
}
