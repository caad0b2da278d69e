package com.velnevio.mydefaultpname.feed;

import com.velnevio.mydefaultpname.tiles.stickybanner.ActivityFeedStickyBanner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

/**
 * The event's activity feed settings: the date bar's first and last day (M/d/yyyy) and colour,
 * its sticky banners, and whether the feed is part of universal search.
 */
@Getter
public class FeedSettings implements Serializable {

	private String startDate;
	private String endDate;
	private String dayBarHexColor;
	private boolean hasUniversalSearch;
	private List<ActivityFeedStickyBanner> stickyBanners = new ArrayList<>();
}
