package com.velnevio.mydefaultpname.tiles.stickybanner;

import java.io.Serializable;

import lombok.Getter;

/**
 * A banner pinned under the activity feed. sunrise and sunset are "M/d/yyyy hh:mm:ss a" texts;
 * without a sunrise the banner always shows. url is the image's address.
 */
@Getter
public class ActivityFeedStickyBanner implements Serializable {

	private String sunrise;
	private String sunset;
	private String url;
}
