/*
 * Builds a GET URL on the event's server from the event, client, account, presentation (empty when
 * none), check-in mode and the URL-encoded code. It runs the request synchronously on the shared
 * OkHttp client and returns the body text. execute blocks, so call() belongs on a background
 * thread.
 */
package com.velnevio.mydefaultpname.qrcodes;

import com.velnevio.mydefaultpname.EventScribeApplication;

import java.net.URLEncoder;
import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a scanned check-in code for the screen's presentation to the event's server and returns the server's reply.
 */
public final class ScanResultTask implements Callable<String> {
	public final CheckInScannerActivity activity;
	public final String eventId;
	public final String clientId;
	public final String qrCode;

	public ScanResultTask(CheckInScannerActivity activity, String eventId, String clientId, String qrCode) {
		this.activity = activity;
		this.eventId = eventId;
		this.clientId = clientId;
		this.qrCode = qrCode;
	}

	@Override
	public String call() throws Exception {
		// Only the QR text is URL-encoded; the other values are put into the query as they are.
		String url = activity.getConference2().getApp().getServerUrl() + "/app/checkins/checkIn2018-01.asp?EventID=" + eventId
				+ "&ClientID=" + clientId
				+ "&AccountID=" + activity.getAccountId()
				+ "&presentationID=" + (activity.getPresentationId() == null ? "" : activity.getPresentationId())
				+ "&checkInMode=" + activity.getCheckInMode()
				+ "&source=android&qr=" + URLEncoder.encode(qrCode, "UTF-8");
		Request request = new Request.Builder().url(url).build();
		// try-with-resources closes the response after the body is read. The body text is returned
		// whatever the status code.
		try (Response response = EventScribeApplication.httpClient.newCall(request).execute()) {
			return response.body().string();
		}
	}
}
