package com.velnevio.mydefaultpname;

/**
 * One section of the universal search results: its header title, its content type (1
 * presentations ... 15 leads), the row layout and the row's display flags.
 */
public final class SectionConfig {
	public final String title;
	public final int type;
	public final int layoutId;
	public final int flags;

	public SectionConfig(String title, int type, int layoutId, int flags) {
		this.title = title;
		this.type = type;
		this.layoutId = layoutId;
		this.flags = flags;
	}
}
