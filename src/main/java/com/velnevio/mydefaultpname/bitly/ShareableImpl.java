package com.velnevio.mydefaultpname.bitly;

import com.bumptech.glide.c_2;

import java.io.Serializable;

/** Base of the app's shareable items; they are passed between screens, so they are Serializable. */
public abstract class ShareableImpl implements Shareable, Serializable {

	/** The short link, once the share screen has fetched it; null until then. */
	protected BitlyData bitlyData = null;

	@Override
	public void setBitlyData(BitlyData bitlyData) {
		this.bitlyData = bitlyData;
	}

	/** The short link when one is set, else the given link. */
	protected String shortLinkOr(String link) {
		if (bitlyData != null && c_2.F(bitlyData.getBitlyUrl())) {
			return bitlyData.getBitlyUrl();
		}
		return link;
	}

	protected static String text(String value) {
		return value != null ? value : "";
	}
}
