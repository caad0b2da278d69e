package com.velnevio.mydefaultpname.schedules;

import java.io.Serializable;

/** A schedule row's PDF: its token and download URL. */
public class SchedulePdf implements Serializable {
	public final String token;
	public final String url;

	public SchedulePdf(String token, String url) {
		this.token = token;
		this.url = url;
	}

	// The last path segment of the URL, without any query.
	public String getFilename() {
		String name = url == null ? "" : url;
		int query = name.indexOf('?');
		if (query >= 0) {
			name = name.substring(0, query);
		}
		return name.substring(name.lastIndexOf('/') + 1);
	}
}
