package com.velnevio.mydefaultpname.janus.profile;

import android.widget.ImageView;

import butterknife.BindView;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * The Janus profile screen: the profile photo that JanusProfileActivity_ViewBinding binds.
 */
public class JanusProfileActivity extends BaseActivity {
    @BindView(R.id.attendeePhotoIV)
    ImageView attendeePhotoIV;

    @Override
    public void initViews() {
        setContentViewAndBind(R.layout.janus_profile);
    }
}
