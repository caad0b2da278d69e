/*
 * Waits the given number of milliseconds, ticking every 100 ms with no per-tick work. It then
 * closes the scanner activity's dialog and either finishes the activity or relaunches it with its
 * own intent, depending on the activity's check-in mode.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.os.CountDownTimer;

/**
 * Countdown until next scan will auto-check-in.
 */
public final class CheckInCountdownTimer extends CountDownTimer {
	
	public final boolean dismissProgress;
	public final CheckInScannerActivity activity;
	public final boolean dismissLoading;
	
	public CheckInCountdownTimer(boolean dismissProgress, CheckInScannerActivity activity, boolean dismissLoading,
			long countDownTime) {
		// countDownTime, countDownInterval
		super(countDownTime, 100);
		this.dismissProgress = dismissProgress;
		this.activity = activity;
		this.dismissLoading = dismissLoading;
	}

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
            
            // The dialog is dismissed when dismissProgress is false or when dismissLoading is
            // true. If both hold, dismiss is called twice.
            if (!dismissProgress) {
    			this.activity.getDialog().dismiss();	    			
		    }

            if(dismissLoading) {
                    this.activity.getDialog().dismiss();
            }

            // Mode 1 only closes the screen. Every other mode finishes and then starts the
            // activity again with the same intent, so the scanner opens fresh.
            switch(activity.getCheckInMode()) {
                    case 1:
                            activity.finish();
                            break;

                    default:
                            // Any other mode restarts the scanner screen.
                            activity.finish();

                            activity.startActivity(activity.getIntent());
            }
    }
}
