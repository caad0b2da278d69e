/*
 * Supplies one speaker-bio page for each entry in the shared presenter list. Each page's fragment
 * is built on demand and gets its presenter through the fragment's argument bundle. The list must
 * be assigned to data before the pager asks for a count or an item.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.background.PresenterList;

import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.presenters.PresenterData;

/**
 *	Pager adapter class for presenters.
 */
public final class PresenterPagerAdapter extends FragmentStatePagerAdapter {
    
	/**
	 * Must be set before the adapter is attached, because getCount and getItem both read it
	 * directly.
	 */
	public PresenterList data;

    public PresenterPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return data.presenters.size();
    }

    @Override
    public Fragment getItem(int position) {
    	// get the presenter instance
    	Presenter presenter = new Presenter((PresenterData) data.presenters.get(position), data.conference);
    	// using the fragment created from Presenter Details Fragment
    	Fragment fragment = new PresentationSpeakerBiosActivity.SpeakerBiosFragment();
    	// put presenter object in fragment
    	Bundle bundle = new Bundle();
    	// The presenter is stored as a Serializable under the key "presenter". Because it travels
    	// in the arguments, a state-restored fragment still has it.
    	bundle.putSerializable("presenter", presenter);
    	fragment.setArguments(bundle);
        
        return fragment;
    }
}
