package com.velnevio.mydefaultpname.tiles.sponsors;

import common.MyPostsFeedLoader;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.v0_2;

import butterknife.BindView;

import com.bumptech.glide.c_2;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.j256.ormlite.dao.Dao;

import app.data.dao.TypedDaoProvider;
import app.database.EventDatabaseHelper;
import app.photo.PhotoHelper;
import cache.MemoryCacheManager;
import app.imageloader.ImageLoaderManager;
import mathutil.RangeMath;
import retention.RetentionFragment;
import app.misc.shared.PosterImageLoader;
import app.misc.shared.WorkTracker;

import app.ui.dispatch.d_2;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import app.callback.i_2;

import rx.Observable;
import rx.Subscription;
import rx.internal.operators.OperatorAsObservable;
import rx.internal.operators.OperatorTake;
import sh.g_2;

/**
 * Shows a sponsor screen's widgets one after another, full screen. After the last one, or when the
 * widget data is missing, it presents the fallback screen and finishes.
 */
public class SponsorScreenActivity extends BaseActivity {
	
	@BindView(R.id.current_index_tv)
	TextView indexDisplay;
	@BindView(R.id.ad_iv)
	CustomRoundedImageView ad;
	@BindView(R.id.ad_progress)
	ProgressBar progressBar;
	@BindView(R.id.root_layout)
	RelativeLayout rootLayout;
	public g_2 tickSubscription;
	public rx.subjects.a_2 tickSubject;
	public d_2 gestureHelper;
	public TimerSubscriber subscriber;
	public SponsorScreen screen;
	public RetentionFragment retentionFragment;
	public SponsorScreenWidget currentWidget;
	public SponsorScreenImageSet currentImageSet;
	public WorkTracker widgetRecorder;
	public HomeScreenWidget homeWidget;
	public int currentIndex = 0;
	/**
	 * -1 means there is no image set to restore.
	 */
	public int currentImageSetId = -1;
	public i_2 timer;
	public static final int zero = 0;
	
	/**
	 * Set up the main view
	 * Load the home screen widget whose id was passed in the intent and record it as viewed
	 * Restore the saved index and image set
	 */
	@Override
    public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentViewAndBind(R.layout.sponsor_screen);
		
		// Defaults to -1 when the extra is absent. The id is narrowed to int for the lookup.
		long widgetId = getIntent().getLongExtra("homeScreenWidgetId", -1);
		
		Context context = getApplicationContext();
		EventDatabaseHelper.getInstance(context);
		Dao dao = EventDatabaseHelper.getInstance(context).daoOf(HomeScreenWidget.class);
		Object widget = null;
		try {
			widget = dao.queryForId((int) widgetId);
		} catch (SQLException e) {
			// the widget stays unset
		}
	    homeWidget = (HomeScreenWidget) widget;
	    
	    widgetRecorder = new WorkTracker(19, new TypedDaoProvider(getApplicationContext(), 14), getConference2().getEventId());

	    widgetRecorder.trackItemViewed((int) homeWidget.getId());
	    
	    if (savedInstanceState != null) {
	    	// These restored values are used by the next showWidget call, which onResume makes.
	    	currentIndex = savedInstanceState.getInt("currentIndex", zero);
	    	currentImageSetId = savedInstanceState.getInt("currentImageSetId", -1);
	    }
	}
	
	/**
	 * Clean up method
	 * Called when view leaves focus or is stopped
	 * Stops the timer subscriber; the retained timer is released unless the configuration changes
	 */
	@Override
	public final void onPause() {
		super.onPause();
		Subscription timerSubscription = subscriber;
		if (timerSubscription != null) {
			timerSubscription.unsubscribe();
		}
		// On a configuration change, the retention fragment keeps the timer and subject, so the
		// recreated activity reuses the same tick stream. Otherwise they are released and the tick
		// subscription ends.
		if (!isChangingConfigurations()) {
			if (retentionFragment != null) {
				retentionFragment.timer = null;
				retentionFragment.tickSubject = null;
			}
			
			if (tickSubscription != null) {
				tickSubscription.unsubscribe();
			}
		}
	}

	/**
	 * Shows the current sponsor widget, or the fallback screen when there is none
	 */
	@Override
	public final void onResume () {
		super.onResume();
		if (homeWidget != null && homeWidget.getScreen() != null && homeWidget.getScreen().getWidgetsCollection() != null) {
			showWidget(currentIndex);
		} else {
			showFallbackScreen();
		}
		
	}

	/**
	 * Moves to the next widget, or to the fallback screen after the last one
	 */
	public static void advanceScreen(SponsorScreenActivity activity) {
		// Dropping the retained timer makes showWidget build a fresh one for the next widget.
		activity.retentionFragment.timer = null;
		Subscription timerSubscription = activity.subscriber;
		if (timerSubscription != null) {
			timerSubscription.unsubscribe();
		}
		int lastIndex = activity.screen.getWidgetsCollection().size() - 1;
		int currentIndex = activity.currentIndex;
		// Past the last index, the fallback screen is shown instead of advancing.
		if (lastIndex > currentIndex) {
			currentIndex++;
			activity.currentIndex = currentIndex;
			activity.showWidget(currentIndex);
		} else {
			activity.showFallbackScreen();
		}
	}

	/**
	 * Shows the widget at the given index of the screen's widget collection:
	 * its background, a randomly chosen image set, the progress bar and the tick timer
	 */
	public final void showWidget(int index){
		
		screen = homeWidget.getScreen();
		SponsorScreenWidget localWidget = null;
		int position = 0;
		// The widget is found by counting during iteration, and only the widget at index is
		// recorded as viewed.
		for (SponsorScreenWidget widget : screen.getWidgetsCollection()) {
			if (position == index) {
				localWidget = widget;
				widgetRecorder.trackItemViewed(widget.getId());
			}
			position++;
		}
		currentWidget = localWidget;
		
		if (currentWidget.getImageSet() == null) {
			showFallbackScreen();
		} else {
			String bgRgba = currentWidget.getBgRGBA();
			if (c_2.F(bgRgba)) {
				rootLayout.setBackground(new ColorDrawable(c_2.r(bgRgba)));
			}
			Collection<SponsorScreenImageSet> imageSets = currentWidget.getImageSet();
			SponsorScreenImageSet selectedImageSet = null;
			
			if (imageSets.size() == 1) {
				for(SponsorScreenImageSet imageSet : imageSets) {
					selectedImageSet = imageSet;
				}
			} else if (imageSets.size() == 0) {
				showFallbackScreen();
				return;
			} else {
				// randomly select an image to show, weighted by each set's chance multiplier
				float chanceTotal = 0;
				for (SponsorScreenImageSet iSet : imageSets) {
					chanceTotal += iSet.getChanceMult();
				}

				// The first set whose running sum exceeds nextFloat wins. For example, with
				// multipliers 1 and 3 the running sums are 1 and 4, so a draw of 2.5 picks the
				// second set.
				float nextFloat = RangeMath.interpolate(chanceTotal, 0F, new Random().nextFloat(), 0F);
				float curFloat = 0;
				
				for (SponsorScreenImageSet iSet : imageSets) {
					curFloat+=iSet.getChanceMult();
					// The set saved before recreation takes priority, even over one already drawn.
					// Resetting the id to -1 limits this to the first showWidget after restore.
					if (currentImageSetId != -1 && currentImageSetId == iSet.getId()) {
						// the image set shown before the activity was recreated
						currentImageSetId = -1;
						selectedImageSet = iSet;
					} else if (nextFloat < curFloat && selectedImageSet == null) {
						selectedImageSet = iSet;
					}
				}
			}
			currentImageSet = selectedImageSet;
			
			// The image URL is the screen's image URL, a slash, then the landscape or portrait
			// file name for the current orientation.
			String imageUrl = screen.getImageUrl()+"/";
			
			boolean isLandscape = PhotoHelper.isLandscape(getApplicationContext());
	        
	        if (isLandscape) {
	        	imageUrl += currentImageSet.getLandImage();
	        } else {
	        	imageUrl += currentImageSet.getPortImage();
	        }
	        
	        String accLabel = currentImageSet.getAccessibilityLabel();
	        
	        int fitMode = currentImageSet.getFitMode();

			ad.setContentDescription(accLabel);

			// Only fit modes 2 and 3 are also stored on the view itself.
			if (fitMode == 2 || fitMode == 3) {
				ImageView.ScaleType scaleType = com.bumptech.glide.e_2.k(fitMode);
				ad.fitMode = fitMode;
				ad.setScaleType(scaleType);
			} else {
				ad.setScaleType(com.bumptech.glide.e_2.k(fitMode));
			}
	        
			ImageLoaderManager imageLoaderManager = analyticsTracker;
			// load asynchronously when the image is not in the memory cache
			if (MemoryCacheManager.getCachedBitmap(imageUrl) == null) {
				imageLoaderManager.imageLoader.G(imageUrl, new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(ad), imageLoaderManager.defaultOptions, null);
			} else {
				imageLoaderManager.displayImage(ad, imageUrl);
			}
			
	        SponsorScreenProgress progress = currentWidget.getProgress();						
						
			// This counts the 50 ms ticks in the widget's interval. For example, an interval of 5
			// gives 5 * 1000 / 50 = 100.
			int max = (int) (currentWidget.getTimeInterval() * 1000 / 50);
			
			if (progress == null || !progress.isEnabled()) {
				progressBar.setVisibility(View.GONE);
				indexDisplay.setVisibility(View.GONE);
			} else {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
			
				params.leftMargin = progress.getShortEdgeMargin();
				params.rightMargin = progress.getShortEdgeMargin();
				
				View view = progressBar;
				// The bar height is a Y scale factor, and 10 is used when it is zero or negative.
				if (progress.getBarHeight() > 0) { 
					view.setScaleY(progress.getBarHeight()); 
				} else { 
					// default Y-scale when no bar height is set
					view.setScaleY(10); 
				}
				
				LayerDrawable progressDrawable = (LayerDrawable) progressBar.getProgressDrawable();
		        Drawable progressDrawable0 = progressDrawable.findDrawableByLayerId(android.R.id.progress);
		        progressDrawable0.setColorFilter(c_2.r(progress.getFgRGBA()), PorterDuff.Mode.SRC_IN);
		        Drawable progressDrawable1 = progressDrawable.findDrawableByLayerId(android.R.id.background);
		        progressDrawable1.setColorFilter(c_2.r(progress.getBgRGBA()), PorterDuff.Mode.SRC_IN);

				progressBar.setMax(max);
				// The index is shown 1-based, for example "2 / 5".
				indexDisplay.setText((currentIndex+1) + " / " + screen.getWidgetsCollection().size());
			}
			
			// set up the gesture listener
			gestureHelper = new d_2(this, new FlickListener(this, currentImageSet, currentWidget.isFlickEnabled(), 0));
			
			v0_2 fm = u();
		    // The fragment is found by tag, so a recreated activity gets the one holding the
		    // timer.
		    retentionFragment = (RetentionFragment) fm.x("retentionFragment");
		  
		    // create the retention fragment the first time
		    if (retentionFragment == null) {
		      // add the fragment
		      retentionFragment = new RetentionFragment();
		      androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fm);
		      transaction.d(SponsorScreenActivity.zero, retentionFragment, "retentionFragment", 1);
		      transaction.g(false);
		    }				
		    
		    subscriber = new TimerSubscriber(this);
		    
		    i_2 retainedTimer = retentionFragment.timer;
		    Observable.Operator operator = OperatorAsObservable.instance();

			// Without a retained timer, a new tick stream and subject are built, with the same
			// tick count as max. With one, both are reused, so progress carries across a
			// configuration change.
			if (retainedTimer == null) {
				int period = (int) (currentWidget.getTimeInterval() * 1000 / 50);
				ai.a_2 schedulers = ai.a_2.a();
		
				timer = i_2.e0(new wh.c_2(TimeUnit.MILLISECONDS, schedulers.a))
						.R(new OperatorTake(period));

				tickSubject = rx.subjects.a_2.f0();

				// create an asynchronous stream of progress "ticks" that feeds the subject
				i_2 ticks = i_2.e0(new wh.k_2(timer, ai.a_2.a().b)).R(operator);
				ticks = ticks.R(new wh.e_2(rx.android.schedulers.AndroidSchedulers.mainThread(), rx.internal.util.RxRingBuffer.SIZE));
				rx.subjects.a_2 subject = tickSubject;
				if (subject == null) {
					throw new NullPointerException("observer is null");
				}
				ticks.d0(new rx.internal.util.a_2(subject));
			} else {
				this.timer = retainedTimer;
				tickSubject = this.retentionFragment.tickSubject;
			}

			// Each showWidget call subscribes a new TimerSubscriber to the subject.
			tickSubscription = tickSubject.R(operator)
					.d0(subscriber);

			// keep a copy of the timer and subject to grab on a config change
		    retentionFragment.timer = timer;
			retentionFragment.tickSubject = tickSubject;
		}
	}
	
	/**
	 * Presents the sponsor portion of the home screen as the fallback screen if this activity encounters a problem
	 */
	public final void showFallbackScreen() {

		MyPostsFeedLoader screenPresenter = new MyPostsFeedLoader(this, new PosterImageLoader(getConference2()),
				EventScribeApplication.getAccountDetails(), widgetRecorder, getConfigInfo2(), 11);
		
		homeWidget.setScreen(null);
		screenPresenter.open(homeWidget);
		this.finish();
				
	}
	
	/**
	 * Stores current index and image set so they can be restored when the activity is recreated
	 */
	@Override
	public final void onSaveInstanceState (Bundle outState) {
		outState.putInt("currentIndex", currentIndex);
		// The id is saved so the same image set is chosen again after recreation.
		outState.putInt("currentImageSetId", currentImageSet.getId());
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Allows the gesture dispatcher to propagate touches across the entire view 
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		d_2 gestureHelper = this.gestureHelper;
		if (gestureHelper != null) {
			((GestureDetector)((i_2)gestureHelper.c).c).onTouchEvent(event);
		}
		
		// Touches still reach the default handling after the gesture helper has seen them.
		return super.onTouchEvent(event);
	}

	@Override
	public final void initViews() {

	}
}
