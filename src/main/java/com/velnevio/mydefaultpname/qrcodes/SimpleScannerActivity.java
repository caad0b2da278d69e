/*
 * Shows a QR camera and routes each scan. Badge codes go to a badge handler and the scanner stays
 * open. Any other code goes to a handler chosen from the intent's presenter id or from the code
 * itself, and then the screen closes. Badge scans announced on the event bus are submitted through
 * a view model, whose status is observed, with a progress bar shown while sending.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import banner.BannerHolder;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.badges.BadgeQrHandler;
import com.velnevio.mydefaultpname.badges.BadgeSubmitViewModel;
import com.velnevio.mydefaultpname.badges.QRBadgeScannedEvent;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import events.BackPressedEvent;

import java.util.Arrays;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import observers.ActivityObserver;

import app.qrcode.CodecString;

import routing.ContentRouter;

/**
 * Scanner that hands the scanned QR code to a matching scan handler.
 * 
 *
 */
public class SimpleScannerActivity extends com.velnevio.mydefaultpname.base.BaseActivity implements ZXingScannerView.ResultHandler {
	
	public ZXingScannerView scannerView;
    /**
     * Created in onCreate. Its status is observed for badge submissions.
     */
    public BadgeSubmitViewModel badgeSubmitViewModel;
    public ProgressBar progressBar;

    @Override
    public void initViews() {
        bannerLoader = new BannerHolder(getAppInfo(), apiClient, analyticsTracker, getVelriVikHelper())
                .load("Home");
    }


    @Override
    public void handleResult(Result rawResult) {
    	
        // Badge codes go to the badge handler and keep the scanner open.
        if (rawResult.getText().contains("badging")) {
        	// Receives this activity as context plus the current conference; this path does not
        	// finish the activity.
        	new BadgeQrHandler().handleScan(this, rawResult.getText(), getConference2());
        }
        else {    
        	String s = rawResult.getText();
        	final ScanHandler scanHandler;
        	// See if a presenter id was given.
    		String classId = getIntent().getStringExtra("presenterId");           
            // If the intent carries a presenter id that passes the check, a CodecString handler
            // for it takes the scan. Otherwise ContentRouter picks a handler from the scanned
            // text.
            if (com.bumptech.glide.c_2.F(classId)) {
            	scanHandler = new CodecString(classId);
            }
            else {
            	scanHandler = ContentRouter.route(s);	
            }
            scanHandler.handleScan(this, rawResult.getText(), getConference2());
            // The scanner closes right after the handler returns.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        ph.d_2.c().f(new BackPressedEvent());
    }
  
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        setContentView(R.layout.qrscan); 
        badgeSubmitViewModel = (BadgeSubmitViewModel) new com.nostra13.universalimageloader.core.e_2(this)
                .I(BadgeSubmitViewModel.class);
        
        scannerView = (ZXingScannerView) findViewById(R.id.scanner_view);
	    scannerView.setFormats(Arrays.asList(BarcodeFormat.QR_CODE));		    
	    
	    progressBar = (ProgressBar) findViewById(R.id.progressbar);
	    
	    Intent intent = getIntent();
	    String status = intent.getStringExtra("titleExtra");
	    if (status != null) {
	    	TextView statusView = (TextView) findViewById(R.id.status_view);
	    	statusView.setText(status);
	    }

        // Status changes are observed for as long as this activity is alive.
        badgeSubmitViewModel.getStatusLiveData().d(this, new ActivityObserver(this, 2));
    }
    
    /**
     * Priority 1 makes this subscriber receive the event ahead of subscribers with lower priority.
     */
    @org.greenrobot.eventbus.Subscribe(priority = 1) 
    public void onEvent(QRBadgeScannedEvent qrBadgeScannedEvent) {
        // The progress bar is shown before the badge data is sent.
        progressBar.setVisibility(View.VISIBLE);
        badgeSubmitViewModel.sendBadgeData(qrBadgeScannedEvent);
    }    

	@Override
	public void onPause() {
		super.onPause();
		
		// Stopping the camera and dropping the handler here, and restoring both in onResume, keeps
		// scanning to when the screen is in the foreground.
		scannerView.stopCamera();
		scannerView.setResultHandler(null);
	}

    @Override
    public void onResume() {
    	super.onResume();
    	
		scannerView.setResultHandler(this);
		scannerView.startCamera();
    }

}
