package com.velnevio.mydefaultpname.bitly;

import java.io.File;

/** What a share dialog needs from the item being shared: texts, file, ids and its short link. */
public interface Shareable {

	String getDataId();

	File getShareFile();

	String getEmailSubject();

	String getEmailBody();

	String getTweetExtra();

	String getFacebookExtra();

	String getAppEventId();

	String getDataType();

	boolean hasPhotoRoll();

	boolean hasFacebookImage();

	void setBitlyData(BitlyData bitlyData);
}
