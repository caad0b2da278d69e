/*
 * Click handler for JanusFindEventsFragment that takes the owner's host activity as a
 * JanusLoadActivity, creates a JanusSearchFragment with newInstance(false), and builds a
 * transaction on the activity's u() manager that targets the fragment_holder container.
 */
package com.velnevio.mydefaultpname.janus;

import android.view.View;

import androidx.fragment.app.w0_2;

import com.velnevio.CASevents.R;

import search.JanusSearchFragment;

public final class LoadFragmentClickListener implements View.OnClickListener {
    public final JanusFindEventsFragment owner;

    public LoadFragmentClickListener(JanusFindEventsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The cast fails with ClassCastException when the owner is attached to another activity
        // type.
        JanusLoadActivity activity = (JanusLoadActivity)this.owner.getActivity();
        JanusSearchFragment searchFragment = JanusSearchFragment.newInstance(false);
        w0_2 manager = activity.u();
        androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(manager);
        fragmentTransaction.e(R.id.fragment_holder, searchFragment, null);
        fragmentTransaction.g(false);
    }
}
