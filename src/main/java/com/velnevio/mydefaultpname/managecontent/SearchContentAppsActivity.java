package com.velnevio.mydefaultpname.managecontent;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.janus.apps.JanusMyAppsSearchFragment;

/** "Manage content": lists the content apps on the device, to search and open or remove them. */
public class SearchContentAppsActivity extends BaseActivity {

    @Override
    public void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.navContainerId, new JanusMyAppsSearchFragment())
                    .commit();
        }
    }
}
