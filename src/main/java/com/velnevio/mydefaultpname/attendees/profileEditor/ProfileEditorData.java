package com.velnevio.mydefaultpname.attendees.profileEditor;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/** The profile editor's extra steps from the event JSON, read by Gson; each step is one page. */
public class ProfileEditorData implements Serializable {
	private List<Page> steps;

	public List<Page> steps() {
		return steps != null ? steps : Collections.<Page>emptyList();
	}
}
