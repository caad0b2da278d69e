package com.velnevio.mydefaultpname.qrcodes;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;

/**
 * Determines how to respond to the contents of a QR code scan.
 * 
 *
 */
public interface ScanHandler {	
	/**
	 * This method should be called when the contents of a QR code scan need to be processed.
	 * Details of what exactly this process entails should be part of the implementation
	 * of this method.
	 * @param context Context which scan should be handled with.
	 * @param qrcode String that contains the contents of the QR code to process.
	 * @param currentConference The current conference.
	 */
	void handleScan(Context context, String qrcode, Conference currentConference);
}
