/*
 * One Rx consumer class serves three subscriptions on the check-in screen. The kind fixed at
 * construction picks the branch, and any kind other than 0 or 1 treats its value as a Throwable.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.app.Dialog;
import android.text.Html;
import android.view.Gravity;
import android.widget.TextView;

import com.velnevio.CASevents.R;

import io.reactivex.rxjava3.functions.Consumer;

import logging.ErrorLogger;

/**
 * kind 0: shows the check-in reply ("Brandtwell|x|status|message|seconds") in a dialog that closes
 * after its display time; kind 1: redraws the presentation header once its slide data is loaded;
 * kind 2: reports the failure of that load.
 */
public final class ResultConsumer implements Consumer<Object> {
	public final CheckInScannerActivity activity;
	public final int kind;

	public ResultConsumer(CheckInScannerActivity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void accept(Object value) {
		switch (kind) {
			case 0:
				String[] parts = String.valueOf(value).split("\\|");
				// Valid only with exactly five pipe-separated fields and the expected tag first;
				// success also needs field 2 to be "Success".
				boolean valid = parts.length == 5 && "Brandtwell".equals(parts[0]);
				boolean success = valid && "Success".equals(parts[2]);
				long time = 2500L;
				try {
					if (valid) {
						// Field 4 is seconds, turned into milliseconds: "1.5" gives 1500. An
						// invalid reply or an unparsable number keeps 2500.
						time = (long) (Float.parseFloat(parts[4]) * 1000);
					}
				} catch (NumberFormatException ignored) {
					// keeps the default time
				}
				TextView message = new TextView(activity);
				message.setGravity(Gravity.CENTER);
				message.setPadding(48, 48, 48, 48);
				message.setTextColor(activity.getColor(R.color.white));
				// Field 3 is rendered as HTML; any invalid reply shows the connectivity message
				// instead.
				message.setText(valid ? Html.fromHtml(parts[3], Html.FROM_HTML_MODE_LEGACY) : activity.getString(R.string.check_internet));
				Dialog dialog = new Dialog(activity);
				dialog.setContentView(message);
				dialog.setCancelable(false);
				// The dialog is not cancelable, so it stays until the countdown timer started
				// below runs out.
				activity.setDialog(dialog);
				activity.setHeaderColor(success);
				dialog.show();
				new CheckInCountdownTimer(false, activity, false, time).start();
				return;
			case 1:
				try {
					// A RuntimeException from the redraw is reported rather than thrown back into
					// the Rx chain.
					activity.updatePresentationInfo();
				} catch (RuntimeException e) {
					ErrorLogger.report();
				}
				return;
			default:
				((Throwable) value).printStackTrace();
				ErrorLogger.report();
		}
	}
}
