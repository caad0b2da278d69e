package com.velnevio.mydefaultpname.home;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import actions.ActionDispatcher;

import app.photo.PhotoHelper;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.base.BaseActivity;

import navigation.PresentationNavigator;

/**
 * The image home of an event whose config asks for home screen version 1 or lower: the event's menu image
 * (AppInfo landMenu or portMenu, by orientation) with the sections' hit areas over it (HomeTileTouchListener, laid
 * out by HomeImagePreDrawListener once the image loads), and the website, share and tasks buttons.
 */
public class HomeActivity extends BaseActivity {
    public ImageView homeView;
    public RectF presentationsArea = new RectF();
    public RectF postersArea = new RectF();
    public RectF eventInfoArea = new RectF();
    public RectF peopleArea = new RectF();
    public RectF exhibitorsArea = new RectF();
    public RectF socialArea = new RectF();
    public RectF summaryArea = new RectF();
    public RectF audioArea = new RectF();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        homeView = findViewById(R.id.home_iv);
        homeView.setOnTouchListener(new HomeTileTouchListener(this));
        findViewById(R.id.website_btn).setOnClickListener(new WebsiteClickListener(this));
        findViewById(R.id.share_btn).setOnClickListener(new ShareClickListener(this));
        View tasks = findViewById(R.id.tasks_btn);
        tasks.setOnClickListener(new TaskSearchClickListener(this));
        tasks.setVisibility(getConfigInfo2().hasTasks() ? View.VISIBLE : View.GONE);
        AppInfo app = getAppInfo();
        String image = PhotoHelper.isLandscape(this) ? app.getLandMenu() : app.getPortMenu();
        analyticsTracker.displayImageWithListener(homeView, image, new HomeImageLoadListener(this));
    }

    @Override
    public final void initViews() {
    }

    public final void gotoExhibitors(View view) {
        PresentationNavigator.openBooths(this);
    }

    public final void gotoSocial(View view) {
        new ActionDispatcher().dispatch(this, ActionDispatcher.FEED);
    }
}
