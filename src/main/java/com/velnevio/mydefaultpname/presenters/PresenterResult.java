package com.velnevio.mydefaultpname.presenters;

import java.util.HashMap;
import java.util.List;

/** The presenters of one presentation in schedule order, with each one's PDF by presenter id. */
public class PresenterResult {
	public final List presenters;
	public final HashMap pdfs;

	public PresenterResult(List presenters, HashMap pdfs) {
		this.presenters = presenters;
		this.pdfs = pdfs;
	}
}
