/*
 * Sends a check-in request in the background for an event. It reads the event id, a who parameter
 * and the code in the "hermesQrCode" extra from the Intent. It then calls the server's check-in
 * page and turns the pipe-separated reply into a timed message passed to d_2.c().f. Each of these
 * ends in the same connection-error message: missing config, app or account data; an IOException;
 * or a reply that is not the expected five-field shape.
 */
package com.velnevio.mydefaultpname.hermes;

import android.content.Intent;
import android.net.Uri;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.velnevio.mydefaultpname.service.BaseIntentService;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import events.BadgeSelectedEvent;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import ph.d_2;

import toasts.NetworkWarningEvent;

public class HermesLoginService extends BaseIntentService {
	
	public HermesLoginService() {
		super("HermesLoginService");
	}
		
	public final void showConnectionError() {
		String errorText = getResources().getString(
				R.string.error_connecting_to_server);
		d_2.c().f(new BadgeSelectedEvent(errorText));
	}
	
	@Override
	public final void onHandleIntent(Intent intent) {
		showForegroundNotification();
		String eventId = intent.getStringExtra("eventId");
		
		Conference event = Conference.getConference(eventId);	
		final ConfigInfo config = event.getConfig();
		
		// Reports which of the three values is null in a ReportingException message, then shows
		// the connection error and stops before any request is built.
		if (config == null || event.getApp() == null || event.getAccount() == null) {
			new ReportingException("Hermes Login Service has null value: " +
					"config - " + (event.getConfig() == null) + " " +
					"app - " + (event.getApp() == null) + " " +
					"account - " + (event.getAccount() == null)
					);
			showConnectionError();
			return;
		}

		String uri = event.getApp().getServerUrl() + "/app/accounts/HermesCheckin2017-01.asp?" + "EventID="
				+ event.getEventId() + "&ClientID=" + event.getClientId();

		// whoParam is appended as it stands, so it must already be an encoded name=value pair;
		// only the hermesQrCode value goes through Uri.encode.
		uri += "&" + intent.getStringExtra("whoParam");

		uri += "&source=android&hid="
				+ Uri.encode(intent.getStringExtra("hermesQrCode"));

		OkHttpClient http = EventScribeApplication.httpClient;
		Request request = new Request.Builder().url(uri).build();

		try {
			Response response = FirebasePerfOkHttpClient.execute(http.newCall(request));
            ResponseBody body = response.body();

			// Example: a reply with the expected first field, "Success" third, a message fourth
			// and "2.5" fifth gives a 2500 ms message with that text, using the colours #FFFFFF
			// and #000000.
			String[] parts = body.string().split("\\|");

			// Any reply without exactly five fields or without the expected first field falls
			// through to the error at the end.
			if (parts.length == 5 && "Brandtwell".equals(parts[0])) {
				int time = (int) (Float.parseFloat(parts[4]) * 1000);
				if ("Success".equals(parts[2])) {
					String data = parts[3];
					d_2.c().f(
							new NetworkWarningEvent(time, data, "#FFFFFF", "#000000"));
				} else {
					// A non-success reply shows its message wrapped in a red font tag instead of
					// as plain text.
					String data = "<font color='#ff0000'>" + parts[3] + "</font>";
					d_2.c().f(
							new NetworkWarningEvent(time, data, "#FFFFFF", "#000000"));
				}
				return;
			}
			
		} catch (IOException e) {
			//Handled below
		}
		// Reached after an IOException or an unexpected reply.
		showConnectionError();
	}

}
