/*
 * Routes a click on a home-screen widget to one destination, tested in a fixed order: the widget's
 * web link, then the event filter code with action 43, then clickContext.flag with action 43, then
 * action 44, and otherwise the ActionDispatcher held in clickContext.second. Only the first branch
 * that matches runs, so a widget with both a web link and action 44 opens the link and never loads
 * the event.
 */
package com.velnevio.mydefaultpname.container;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import actions.ActionDispatcher;

import com.velnevio.mydefaultpname.BucketListActivity;
import com.velnevio.mydefaultpname.ContainerSearchActivity;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;

import events.EventLoader;
import navigation.PresentationNavigator;
import shared.WebLinks;
import app.ui.StringAppender;
import app.userfilter.UserFilterFactory;

public final class HomeWidgetClickListener implements View.OnClickListener {
	
	/**
	 * first is cast to Context, and to Activity on the final branch. second must be an
	 * ActionDispatcher, or the cast throws.
	 */
	public final UserFilterFactory clickContext;
    public final HomeScreenWidget widget;

    public HomeWidgetClickListener(UserFilterFactory clickContext, HomeScreenWidget widget) {
        this.clickContext = clickContext;
        this.widget = widget;
    }

    @Override
    public void onClick(View view) {
    	
    	if (com.bumptech.glide.c_2.F(widget.getWebLink())) {

    		// A link marked external always goes to PresentationNavigator.openUrl. An unmarked
    		// link still goes there when WebLinks.isExternal accepts it. Only the remaining links
    		// open inside ContainerWebviewActivity, under the "webviewUrl" extra.
    		if (widget.getExternalLink())  {
    			PresentationNavigator.openUrl((Context) clickContext.first, widget.getWebLink());
    		} else {
    			String webLink = widget.getWebLink();
    			if (WebLinks.isExternal(webLink)) {
    				PresentationNavigator.openUrl((Context) clickContext.first, webLink);
    			} else {
    				// Internal Link
    				android.support.v4.media.b_2.v((Context) clickContext.first, ContainerWebviewActivity.class, "webviewUrl", webLink);
    			}
    		}
    		
    	} else if (com.bumptech.glide.c_2.F(widget.getEventFilterCode()) && widget.getAction() == 43) {
    		// This branch needs action 43 as well as an event filter code. A code on any other
    		// action falls through to the later branches.
    		android.support.v4.media.b_2.v((Context) clickContext.first, ContainerSearchActivity.class, "eventFilterCodeExtra", widget.getEventFilterCode());
    	} else if (clickContext.flag && widget.getAction() == 43) {
    		StringAppender.open((Context) clickContext.first, BucketListActivity.class);
    	} else if (widget.getAction() == 44) {
    		new EventLoader((Context) clickContext.first, widget.getEventIdToLoad()).load();
    	} else {
    		((ActionDispatcher) clickContext.second).dispatch((Activity) clickContext.first, widget.getAction());
    	}
    	
    }
	
}
