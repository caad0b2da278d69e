/*
 * Scans QR codes either to sign a user in or, in badge mode, to send badge scans for printing.
 * handleResult picks one of four paths from the scanned text: a fixed code that sets a known login
 * query and starts the login task; a station code that toggles badge mode and switches camera; a
 * badge scan sent to a print endpoint while a station is set; or a user code whose encoded part
 * yields the login id. The login outcome arrives as bus events that dismiss the progress dialog,
 * restore orientation, and either open the home screen or show an error.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;

import app.background.BackgroundTask;

import banner.BannerHolder;

import callbacks.BadgePrintCallback;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.qrcodes.printBadge.KioskRest;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import events.DismissDialogEvent;
import events.DownloadErrorEvent;

import java.util.Arrays;

import logging.ErrorLogger;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import navigation.MainNavigator;

import app.di.NetworkFactory;

public class LoginScannerActivity extends com.velnevio.mydefaultpname.base.BaseActivity implements ZXingScannerView.ResultHandler {
	
	/**
	 * Login mode. A scanMode of 1 means badge mode, which uses camera 1.
	 */
	public static final int	DEFAULT_MODE = 0;
	
	public String username;
	public Boolean badgeMode; // false is login mode, true is badge mode
	/**
	 * "-1" means no station is set. Badge scans are sent only while this holds another value.
	 */
	public String badgeStation;
	public int scanMode;
	
	public ZXingScannerView scannerView;
	public ProgressDialog progressDialog4 = null;
	public BackgroundTask loginTask = null;
	public String loginQuery;
	/**
	 * Set to false when the user code ends with "&np=1", and to true otherwise. It is updated on
	 * each user-code scan.
	 */
	public boolean noPrintFlag;
	/**
	 * Restored by both the success event and the error event.
	 */
	public int originalOrientation;
    
    public LoginScannerActivity() {
    	this.username = "";
    	this.scanMode = DEFAULT_MODE;
    	this.badgeMode = false;
    	this.badgeStation = "-1";
    	this.noPrintFlag = true;
    }

    @Override
    public void initViews() {
        bannerLoader = new BannerHolder(getAppInfo(), apiClient, analyticsTracker, getVelriVikHelper())
                .load("Home");
    }
    
    /**
     * Keeps the started task so that onStop can request its cancellation.
     */
    public void startLogin() {
		this.loginTask = new BackgroundTask(this, 3);
		this.loginTask.execute(new Void[0]);
	}
    
    @Override
    public void handleResult(Result rawResult) {
	    String text = rawResult.getText();
	    
	    ErrorLogger.init();
	    ErrorLogger.init();
	    
	    // The text after the last "iddqd=" (6 characters) is converted and compared with three
	    // known values. Each value sets its own login query and user before the login starts. Any
	    // other value shows an error and closes the screen.
	    if (text.startsWith("iddqd=")) {
	    	String encoded = text.substring(text.lastIndexOf("iddqd=") + 6);
	    	String decoded = com.bumptech.glide.d_2.n(encoded);
	    	
	    	if ("ETSC|51|PATGC|12|1".equals(decoded)) {
        		this.loginQuery = "password=PASSWORD_PLACEHOLDER_1";
        		this.username = "Username=tester.one@demo.example";
            	startLogin();
	    	} else if ("ETSC|50|PATGC|12|1".equals(decoded)) {
        		this.loginQuery = "password=PASSWORD_PLACEHOLDER_2";
        		this.username = "Username=tester.two@demo.example";
            	startLogin();
	    	} else if ("ETSC|52|PATGC|12|1".equals(decoded)){
        		this.loginQuery = "password=PASSWORD_PLACEHOLDER_3";
        		this.username = "Username=tester.three@demo.example";
            	startLogin();
	    	} else {
	    		com.bumptech.glide.d_2.K(this, getString(R.string.unrecognized_login_qr));
            	finish();
	    	}
	    }
	    // CAD QR Scanner for badge login
	    else if (text.startsWith("cadBadgeScanner") && text.contains("badgeStation=")) {
	    	if (text.contains("badgeStation=")) {
	    		
	    		String tok = "badgeStation=";
		        // The station is whatever follows the last "badgeStation=". For example,
		        // "cadBadgeScanner?badgeStation=7" gives "7", while a code that ends right after
		        // the "=" leaves "-1".
		        int location = text.lastIndexOf(tok);
		        if (location != -1) {
		        	
		            location += tok.length();	            
		            
		            if (location < text.length()) {
		            	this.badgeStation = text.substring(location);
		            } 
		            else {
		            	this.badgeStation = "-1";
		            }
		        } 
		        else {
		        	this.badgeStation = "-1";
		        }
	            
	            // Each station code flips the mode. From login mode it switches to camera 1 and
	            // badge mode; from badge mode it goes back to camera 0, login mode and no station.
	            if (scanMode == 0) {
	            	scannerView.stopCamera();
	            	scannerView.setResultHandler(this);
	            	scannerView.startCamera(1);
	            	scanMode = 1;
	            	badgeMode = true;
	            }
	            else if (scanMode == 1) {
	            	scannerView.stopCamera();
	            	scannerView.setResultHandler(this);
	            	scannerView.startCamera(0);
	            	scanMode = 0;
	            	badgeMode = false;
	            	badgeStation = "-1";
	            }	    		
	    	}
	    } 
	    // submit badge scans and print results
	    else if (badgeMode && !badgeStation.equals("-1")) {
	    	// The scan is Base64-encoded with line breaks removed so it fits in one request value.
	    	// For example, "AB" becomes "QUI=".
	    	String base64Text = Base64.encodeToString(text.getBytes(), Base64.DEFAULT).replaceAll("\n", "");
	    	String badgeStation = String.valueOf(this.badgeStation);
	    	
	    	String clientId = EventScribeApplication.getAppInfo().getClientID();
	    	String eventId = EventScribeApplication.getAppInfo().getEventID();
	    	
	    	// The print request is queued asynchronously and BadgePrintCallback handles the reply.
	    	// Meanwhile the camera restarts at once for the next badge.
	    	NetworkFactory.createRetrofit("https://www.events.example").create(KioskRest.class)
	    			.getKioskBadgingPrint(eventId, clientId, badgeStation, base64Text)
	    			.enqueue(new BadgePrintCallback(this, 19));

	        scannerView.setResultHandler(this);
	        scannerView.startCamera(1);
	    }
	    else { 	
	    	String querytext;
	    	
	    	// The encoded user lies between the last "appuser=" and an optional trailing "&np=1".
	    	// Without "appuser=", lastIndexOf returns -1 and the start becomes 7. In that case the
	    	// check below rejects only text shorter than 7 characters, or text whose "&np=1" comes
	    	// before that point.
	    	int encodedStart = text.lastIndexOf("appuser=") + 8;
	    	int encodedEnd = text.contains("&np=1") ? text.lastIndexOf("&np=1") : text.length();
	    	if (encodedStart > encodedEnd) {
	    		com.bumptech.glide.d_2.K(this, getString(R.string.unrecognized_login_qr));
	        	finish();
	        	return;
	    	}
	    	
	    	if (text.contains("&np=1")) {
		    	String encoded = text.substring(text.lastIndexOf("appuser=") + 8, text.lastIndexOf("&np=1")); // 8 = length of "appuser="	    	
		    	querytext = com.bumptech.glide.d_2.n(encoded);
	    		this.noPrintFlag = false;	    		
	    	} else {
		    	String encoded = text.substring(text.lastIndexOf("appuser=") + 8); // 8 = length of "appuser="	    	
		    	querytext = com.bumptech.glide.d_2.n(encoded);	    		
	    		this.noPrintFlag = true;
	    	}
	    	    	
	    	// The converted text must split on "|" into exactly six parts, with the last part
	    	// equal to "1". The first part becomes the aid; for example, "42|a|b|c|d|1" gives
	    	// "aid=42".
	    	String[] split = querytext.split("\\|");	
	    	if (split.length == 6 && split[5].equals("1")) {	    		
	    		this.loginQuery = "aid=" + split[0];
	        	
	        	startLogin();
	    	}
	    	else {
	    		com.bumptech.glide.d_2.K(this, getString(R.string.unrecognized_login_qr));
	        	finish();
	    	}
	    }
    }
    
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        
        setContentView(R.layout.qrscan);
        
        ZXingScannerView scannerView = (ZXingScannerView) findViewById(R.id.scanner_view);
        this.scannerView = scannerView;
	    // Only QR codes are decoded; other barcode formats are ignored.
	    this.scannerView.setFormats(Arrays.asList(BarcodeFormat.QR_CODE));
	    
	    Intent intent = getIntent();
	    String status = intent.getStringExtra("titleExtra");
	    if (status != null) {
	    	TextView statusView = (TextView) findViewById(R.id.status_view);
	    	statusView.setText(status);
	    }

        // The dialog is created once, indeterminate and not cancellable by the user. Both result
        // events dismiss it if it is showing.
        if (LoginScannerActivity.this.progressDialog4 == null) {
        	LoginScannerActivity.this.progressDialog4 = new ProgressDialog(LoginScannerActivity.this);	
        	LoginScannerActivity.this.progressDialog4.setIndeterminate(true);
        	LoginScannerActivity.this.progressDialog4.setCancelable(false);	
        }
    }
    
    @Override
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(DismissDialogEvent evt) {
    	ph.d_2.c().b(evt);
    	if (LoginScannerActivity.this.progressDialog4 != null && LoginScannerActivity.this.progressDialog4.isShowing()) {
        	LoginScannerActivity.this.progressDialog4.dismiss();
        }
    	
    	// On success the original orientation is restored, the home screen is opened, and this
    	// scanner is closed.
    	setRequestedOrientation(originalOrientation);
    	
    	startActivity(MainNavigator.getInstance().homeIntent(this));

        // Finished scanning the login QR code, close!        
        finish();
    }


    @org.greenrobot.eventbus.Subscribe
    public void onEvent(DownloadErrorEvent errorEvent) {
        // The UI work is posted to the main thread. This path only shows an alert and leaves the
        // scanner open.
        runOnUiThread(() -> {
            if (progressDialog4 != null && progressDialog4.isShowing()) {
                progressDialog4.dismiss();
            }
            setRequestedOrientation(originalOrientation);
            showAlertDialog(getString(R.string.error), getString(R.string.error_connecting_to_server));
        });
    }


	@Override
	public void onPause() {
		super.onPause();
		// Stopping the camera and clearing the handler means no result arrives while paused.
		// onResume registers the handler again.
		scannerView.stopCamera();
		this.scannerView.setResultHandler(null);
	}

    @Override
    public void onResume() {
    	super.onResume();
    	// Here scanner settings will reflect either login or badge printing settings
	    scannerView.setResultHandler(this);
	    
	    // Resumes on camera 1 in badge mode and on the default camera otherwise, matching the mode
	    // the last station code chose.
	    if (scanMode == 1) {
	        scannerView.startCamera(1);	    
	    }
	    else {
	        scannerView.startCamera();	    	
	    }
    }

    @Override
    public void onStop() {
        super.onStop();
        
        // Requests cancellation of an unfinished login when the screen stops.
        if (loginTask != null) {
        	loginTask.cancel(true);
        }
    }

}
