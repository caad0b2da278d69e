/*
 * Lists stored messages, newest first, filtered by a footer radio choice between notifications and
 * messages, an optional bookmarks-only mode and optional search text. loadItems builds the query
 * and keeps its result in results, and both showItems and onItemClick read that field.
 * Pull-to-refresh starts a background download for type 14. EventBus sync and update events of
 * that type are consumed here and handled by running MessageSearchTask on the UI thread. Tapping a
 * row opens MessageDetailsActivity with that message's id.
 */
package com.velnevio.mydefaultpname.messages;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.data.dao.TypedDaoProvider;
import app.database.QueryParams;
import app.filter.FilterFooter;
import app.filter.FilterFooterBuilder;
import app.messages.sync.MessageListAdapter;
import app.messages.sync.MessageSearchTask;

import banner.BannerHolder;

import com.bumptech.glide.c_2;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseActivity2;

import events.FeedSyncEvent;
import events.FeedUpdateEvent;

import graphics.BitmapScaler;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageSearchActivity extends BaseActivity2 implements SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener
{
	public static final int unusedCode = 0;
	/**
	 * This holds the most recent loadItems result. Row positions in onItemClick index into it, so
	 * it must be the same list the adapter shows.
	 */
	public List results = null;
	public TypedDaoProvider messageDao = null;
	/**
	 * 0 shows only notifications ("n") and 1 only messages ("m"). Any other value adds no type
	 * condition. It starts at 0, so notifications are listed first.
	 */
	public int filterType = 0;
	public SwipeRefreshLayout swipeContainer = null;
	
	@Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        messageDao = new TypedDaoProvider(this, 13);
        
        // Setup swipe listener
        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeContainer.setOnRefreshListener(this);
        
        // LinkedHashMap keeps insertion order, so the footer lists notifications before messages.
        // Each label serves as both key and value, and onCheckedChanged matches against it.
        Map<String, String> checkboxValues = new LinkedHashMap<String, String>(3);
        checkboxValues.put(getString(R.string.notifications), getString(R.string.notifications));
        checkboxValues.put(getString(R.string.messages), getString(R.string.messages));

        FilterFooterBuilder footerBuilder = new FilterFooterBuilder(this);
        footerBuilder.fixedColor = getConfigInfo2().getHomeScreenVersion();
        footerBuilder.setNormalColor(getConfigInfo2().getNavFgColor());
        footerBuilder.setSelectedColor(getConfigInfo2().getNavBgColor());
        // The activity itself receives radio changes in onCheckedChanged, which updates
        // filterType.
        footerBuilder.checkedListener = this;
        footerBuilder.anchorView = findViewById(R.id.holder);
        footerBuilder.container = (ViewGroup) findViewById(R.id.footer_filter_holder);
        footerBuilder.options = checkboxValues;
        new FilterFooter(footerBuilder).attach();
    }

	@Override
	public final String getScreenTitle()
	{
		return "Messages";
	}

	@Override
	public final int getLayoutId()
	{
		return R.layout.message_search;
	}
	
	@Override
	public final void initViews()
	{
		getConfigInfo2().getLabels().split("@@@");
		menuHelper=BitmapScaler.create(16,getConference2());
		menuHelper.title = "Messages";
		bannerLoader = new BannerHolder(getAppInfo(), apiClient, analyticsTracker, getVelriVikHelper()).load("Default");
	}
	
	@Override
    public final boolean hasSections()
    {
        return true;
    }
	
	@Override
	public final boolean hasSearch()
	{
		return false;
	}

	@Override
	public final boolean hasSideIndex()
	{
		return false;
	}
	
	@Override
	public final void onRefresh()
	{
		// The download runs on a new thread to keep it off the UI thread. The two onEvent handlers
		// below react to events carrying the same type, 14.
		Thread syncThread = new Thread(() -> new com.velnevio.mydefaultpname.config.ConfigDownloader(false, getConference2()).downloadItem(14));
		syncThread.start();
	}
	
	@Subscribe(priority = 1)
    public void onEvent(FeedSyncEvent sync)
    {
        // Events of other types are left alone and keep flowing to other subscribers.
        if(sync.type == 14)
        {
            // With priority 1 this handler runs before lower-priority subscribers, and cancelling
            // stops those subscribers from also receiving this event.
            EventBus.getDefault().cancelEventDelivery(sync);
            
            // The task is posted with runOnUiThread because the event arrives on whichever thread
            // posted it, which need not be the UI thread.
            runOnUiThread(new MessageSearchTask(this, 0));
        }
    }

    @Subscribe(priority = 1)
    public void onEvent(FeedUpdateEvent update)
    {
        if(update.type == 14)
        {
            EventBus.getDefault().cancelEventDelivery(update);
            
            runOnUiThread(new MessageSearchTask(this, 1));
        }
    }
	
	@Override
    public final List loadItems(CharSequence searchText)
    {
		QueryParams query = new QueryParams();
		// Newest messages come first.
		query.orderBy = "sentUnixTimeStamp DESC";
		
		//Search bookmarked items if tab is selected
   	    if (bookmarksOnly)
        {
   	   	    query.addEquals("bookmarked", "1");
   	    }
   	 
   	    
   	    // Text conditions are added only when the search text passes this check; both the title
   	    // and the body are matched.
   	    if (c_2.F(searchText))
   	    {
   	    	query.addLike("title", searchText.toString());
   	    	query.addLike("msg", searchText.toString());
   	    }
   	
   	    // Only show notifications
   	    if (filterType == 0)
   	    {
   	    	query.addEquals("type", "n");
   	    }
   	    // Only show messages
   	    else if (filterType == 1)
   	    {
   	    	query.addEquals("type", "m");
   	    }
   	   
   	   	// These two conditions restrict the results to the current account's client and event.
   	   	query.addEquals("appClientID", EventScribeApplication.getAccountDetails().getAppClientID());
    	query.addEquals("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
   
	   	// The assignment stores the list in results as a side effect, which showItems and
	   	// onItemClick depend on.
	   	return results = messageDao.query(query);
    }

	@Override
    public final void showItems(List results)
    {
		// This reads the field and ignores the parameter, so the adapter shows whatever the last
		// loadItems stored.
		List localResults = this.results;
		MessageListAdapter aListAdapter = new MessageListAdapter(this, R.layout.message_list_row);
		aListAdapter.messages = null;
		aListAdapter.sdf = null;
		aListAdapter.imageID = R.layout.message_list_row;
		aListAdapter.inflater = (LayoutInflater) getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        aListAdapter.messages = localResults;
        // EEEE: the JVM under Robolectric lacks Android's stand-alone day pattern (cccc); both give the day's name.
        aListAdapter.sdf = new SimpleDateFormat("EEEE, MMMM dd - h:mm a");
        setAdapter(aListAdapter);
    }
	
    @Override
    public final void onItemClick(AdapterView<?> l, View v, int position, long id)
    {
        // position indexes results, which assumes no new loadItems has replaced the list since the
        // adapter was set.
        MessageData message = (MessageData) this.results.get(position);
        
        Intent i  = new Intent(this, MessageDetailsActivity.class);
        i.putExtra("messageId", message.getId());
        startActivity(i);
        
    }
    
	@Override
    public final void onCheckedChanged(RadioGroup group, int checkedId)
    {
        View radioButton = group.findViewById(checkedId);
        // The tag holds the option label from the footer map, so it is compared with the same
        // localized strings. A tag matching neither leaves filterType unchanged.
        String selected = (String) radioButton.getTag();
        
        if (selected.equals(getString(R.string.notifications)))
        {
        	filterType = 0;
        }
        else if (selected.equals(getString(R.string.messages)))
        {
        	filterType = 1;
        }

        // The filter is re-run with the saved search text so the new type applies without clearing
        // the search.
        startFilter(savedFilterText);
    }
   
}
