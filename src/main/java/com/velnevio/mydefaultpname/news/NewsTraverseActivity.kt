/*
 * Displays a news item's images one at a time, with left and right arrows to step through them and
 * the current caption as the action bar title. onCreate splits the item's icon names and captions
 * on "@@@" into parallel lists, chooses the start index from the "imageName" extra or saved state,
 * and builds the display options and load listener. showImage, called from onResume and from both
 * arrows, cancels the previous display and loads the base imageUrl plus the chosen name. The
 * listener swaps the image and progress bar and retries once on out-of-memory. currentIndex is
 * kept across recreation under "currentIndexState".
 */
package com.velnevio.mydefaultpname.news

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import app.glance.GlanceActionListener
import app.imageoptions.DisplayOptions
import com.nostra13.universalimageloader.core.ImageLoader
import graphics.BitmapScaler
import navigation.PresentationNavigator
import display.ImageLoadListener
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.base.BaseActivity
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import di.c_2

class NewsTraverseActivity : BaseActivity() {
    var imageOptions: DisplayOptions? = null
    var imageLoadListener: ImageLoadListener? = null
    var imageLoader: GlanceActionListener? = null
    /**
     * Index into both imageUrls and captions; the arrow handlers change it by one without bounds
     * checks, relying on updateArrowVisibility to hide the arrow at each end.
     */
    var currentIndex = 0
    var thumbOptions: DisplayOptions? = null
    var newsImageView: ImageView? = null
    var leftArrow: ImageView? = null
    var rightArrow: ImageView? = null
    var progressBar: ProgressBar? = null
    var newsData: NewsData? = null
    var imageName: String? = null
    var imageUrls: List<String> = ArrayList()
    var captions: List<String> = ArrayList()
    /**
     * Reset in showImage, so each image shown gets at most one out-of-memory retry.
     */
    private var outOfMemoryRetried = false

    override fun initViews() {
        menuHelper = BitmapScaler.create(9, conference2)
    }

    fun updateArrowVisibility(index: Int) {
        // With three images, index 0 hides the left arrow, index 2 hides the right one, and index
        // 1 shows both; a single image hides both arrows.
        leftArrow?.visibility = if (index < 1) {
            View.GONE
        } else {
            View.VISIBLE
        };
        rightArrow?.visibility= if (index == imageUrls.size - 1) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    fun showImage(index: Int) {
        updateArrowVisibility(index)
        outOfMemoryRetried = false
        // The tag holds the object that onLoadingComplete attached to the view; its c() is called
        // before the next image is loaded.
        if (newsImageView!!.tag != null) {
            (newsImageView!!.tag as c_2).c()
        }
        analyticsTracker.cancelDisplay(newsImageView)
        // The full address is the item's imageUrl with the name appended, loaded with thumbOptions
        // rather than imageOptions.
        analyticsTracker.displayImageWithOptionsAndListener(
            newsImageView!!, newsData!!.imageUrl + imageUrls[index], thumbOptions,
            imageLoadListener
        )
        setActionBarTitle(captions[index])
    }

    public override fun onCreate(savedInstance: Bundle?) {
        // newsData is read before super.onCreate; a missing extra makes the cast throw.
        newsData = intent.getSerializableExtra("newsData") as NewsData
        super.onCreate(savedInstance)
        setContentView(R.layout.news_display)
        leftArrow = findViewById<View>(R.id.left_traverse) as ImageView?
        rightArrow = findViewById<View>(R.id.right_traverse) as ImageView?
        imageName = intent.getStringExtra("imageName")
        ImageLoader.getInstance()
        // names and captions are joined with "@@@"; trailing empty parts are dropped
        imageUrls = listOf(
            *Regex("@@@").split(newsData!!.icons, 0)
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
        )
        // captions is read with the same index as imageUrls, so it needs at least as many entries;
        // for example, "a.jpg@@@b.jpg@@@" yields ["a.jpg", "b.jpg"].
        captions = listOf(
            *Regex("@@@").split(newsData!!.captions, 0)
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
        )
        // On a fresh start, the first name equal to imageName sets the index; with no match it
        // stays 0.
        if (savedInstance == null) {
            for (x in imageUrls.indices) {
                if (imageUrls[x] == imageName) {
                    currentIndex = x
                    break
                }
            }
        } else {
            currentIndex = savedInstance.getInt("currentIndexState", 0)
        }
        menuHelper.title = captions[currentIndex]
        ImageLoader.getInstance()
        val options = com.nostra13.universalimageloader.core.c_2()
        options.i = true
        options.h = false
        options.j = ImageScaleType.NONE
        val thumbOptions = DisplayOptions()
        thumbOptions.options = null
        thumbOptions.options = com.nostra13.universalimageloader.core.c_2(options)
        this.thumbOptions = thumbOptions
        val imageOptionsBuilder = com.nostra13.universalimageloader.core.c_2()
        imageOptionsBuilder.i = true
        imageOptionsBuilder.g = true
        val imageOptions = DisplayOptions()
        imageOptions.options = null
        imageOptions.options = com.nostra13.universalimageloader.core.c_2(imageOptionsBuilder)
        this.imageOptions = imageOptions
        this.imageLoader = GlanceActionListener(this, 29)
        imageLoadListener = object : ImageLoadListener {
            override fun onLoadingStarted(imageUri: String?, view: View?) {
                // Hidden with INVISIBLE, not GONE, so the image keeps its layout space while loading.
                newsImageView!!.visibility = View.INVISIBLE
                progressBar!!.visibility = View.VISIBLE
            }

            override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
                // Only an out-of-memory failure retries the display, once, with the same options and listener.
                if (failReason!!.type == FailReason.FailType.OUT_OF_MEMORY && !outOfMemoryRetried) {
                    outOfMemoryRetried = true
                    analyticsTracker.displayImageWithOptionsAndListener(view as ImageView, imageUri, thumbOptions, imageLoadListener)
                } else {
                    newsImageView!!.visibility = View.VISIBLE
                    progressBar!!.visibility = View.GONE
                }
            }

            override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                view!!.tag = c_2(view as ImageView)
                newsImageView!!.visibility = View.VISIBLE
                progressBar!!.visibility = View.GONE
                newsImageView!!.invalidate()
            }

            override fun onLoadingCancelled(imageUri: String?, view: View?) {
            }
        }
        // These views are found after the listener is created; the listener reads them only when a
        // load reports back.
        newsImageView = findViewById<View>(R.id.newsImage) as ImageView?
        progressBar = findViewById<View>(R.id.progBar) as ProgressBar?

        leftArrow?.setOnClickListener(View.OnClickListener {
            currentIndex--
            showImage(currentIndex)
        })
        rightArrow?.setOnClickListener(View.OnClickListener {
            currentIndex++
            showImage(currentIndex)
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, after onRestoreInstanceState has restored currentIndex, so the
        // restored image is reloaded.
        showImage(currentIndex)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Arrow visibility is recomputed whenever the options menu is built.
        updateArrowVisibility(currentIndex)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.share) {
            // Shares the name of the image currently shown together with the news data.
            PresentationNavigator.share(
                this,
                NewsShareable(configInfo2, newsData!!, imageUrls[currentIndex])
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Reads the same key as onCreate, so the index restored there is set again before onResume
        // shows it.
        currentIndex = savedInstanceState.getInt("currentIndexState", 0)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("currentIndexState", currentIndex)
    }
}
