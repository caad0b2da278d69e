package com.velnevio.mydefaultpname.banners;

import java.io.Serializable;

/** One tappable banner: its id for tap reports, and the in-app content link or web link it opens. */
public class Banner implements Serializable {
	private int id;
	private String contentLink;
	private String webLink;

	public int getId() {
		return id;
	}

	public String getContentLink() {
		return contentLink;
	}

	public String getWebLink() {
		return webLink;
	}
}
