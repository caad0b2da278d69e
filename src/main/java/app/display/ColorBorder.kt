/*
 * Applies the one `color` value in several roles, and `mode` picks how some of them behave. It
 * tints a view or shows a fallback drawable when an image load ends. It sets a tint or text color
 * when run as a view action. It caps the frame count when trimming a stack trace, and it colors
 * the border when displaying a bitmap. One object implements all four interfaces, so every role
 * reads the same two fields. `mode` is fixed at construction, while `color` can be changed at any
 * time and affects every later call.
 */
package app.display

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.Action

import app.misc.shared.LoadFailure as LeadSettingsActivity2

import crash.StackTraceTrimmer

import drawables.DrawableCache

import imaging.BitmapScaler

import images.ImageLoadListener

import com.nostra13.universalimageloader.core.imageaware.ImageAware as ImageTarget
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware as ImageViewTarget
import com.nostra13.universalimageloader.core.imageaware.ViewAware as ViewTarget

/**
 * The load callbacks only test `mode` for 9, and `apply` only tests it for 1, so any other value
 * takes the else branches in both.
 */
class ColorBorder(val mode: Int) : ImageDisplayer, Action<View>, ImageLoadListener, StackTraceTrimmer {
    /**
     * The primary constructor leaves this at 0. In `trimStackTrace` it is a frame count, and in
     * `resolveValue` the value -1 means unset.
     */
    var color = 0

    constructor(color: Int, mode: Int) : this(mode) {
        this.color = color
    }

    /**
     * With mode 4 and no `color` argument, a completed load applies a color filter, and `apply`
     * casts its view to TextView.
     */
    constructor() : this(4) {
        this.color = 1024
    }

    private fun onCancelledDefault(view: View, imageUri: String) {}

    private fun onStartedDefault(view: View, imageUri: String) {}

    private fun onCompleteDefault(imageUri: String, view: View, bitmap: Bitmap) {}

    private fun onFailedDefault(imageUri: String, view: View, reason: LeadSettingsActivity2) {}

    private fun onCancelledAlternate(view: View, imageUri: String) {}

    private fun onStartedAlternate(view: View, imageUri: String) {}

    override fun onLoadingCancelled(view: View, imageUri: String) {
        val mode = this.mode
    }

    override fun onLoadingComplete(imageUri: String, view: View, bitmap: Bitmap) {
        val mode = this.mode
        // Every mode except 9 casts the view to ImageView and sets `color` as its color filter, so
        // any other view type throws ClassCastException. Mode 9 leaves the loaded bitmap
        // untouched.
        when (mode) {
            9 -> {
            }
            else -> (view as ImageView).setColorFilter(this.color)
        }
    }

    // The loader hands a null view once the view it was loading into has been collected.
    override fun onLoadingFailed(imageUri: String, view: View?, reason: LeadSettingsActivity2) {
        val mode = this.mode
        // Only mode 9 reacts to a failure: it shows the drawable that DrawableCache returns for
        // the view's resources and `color`. Other modes leave the view as it was.
        when (mode) {
            9 -> if (view != null) {
                val resources = view.getResources()
                val cache = DrawableCache.localCache
                val drawable = DrawableCache.getDrawable(resources, this.color, null)
                (view as ImageView).setImageDrawable(drawable)
            }
            else -> {
            }
        }
    }

    // -1 means no value was set; then the fallback depends on the type
    fun resolveValue(type: Int): Int {
        val current = this.color
        // Example: `color` -1 with type 7 gives 6, and with any other type it gives 3. A `color`
        // of 5 gives 5 whatever the type.
        if (current == -1) {
            return if (type == 7) 6 else 3
        }
        return current
    }

    override fun apply(view: View, index: Int) {
        // Mode 1 sets a tint through BitmapScaler, so the view must be an ImageView. Every other
        // mode requires a TextView. `index` is never read.
        when (this.mode) {
            1 -> BitmapScaler.setTint(view as ImageView, this.color)
            else -> {
                val textView = view as TextView
                textView.setTextColor(this.color)
            }
        }
    }

    // keeps the first and the last frames so that at most `color` frames remain
    override fun trimStackTrace(array: Array<StackTraceElement?>): Array<StackTraceElement?> {
        if (array.size <= this.color) {
            return array
        }
        // Worked case: `color` 5 and a 12-frame trace give i = 2 and head = 3, so frames 0–2 and
        // 10–11 are copied. An odd limit gives the extra frame to the head. A trace of 5 or fewer
        // frames is returned as the same array object.
        val i: Int = this.color / 2
        val head: Int = this.color - i
        val array2 = arrayOfNulls<StackTraceElement>(this.color)
        System.arraycopy(array, 0, array2, 0, head)
        System.arraycopy(array, array.size - i, array2, head, i)
        return array2
    }

    override fun display(bitmap: Bitmap, target: ImageTarget) {
        // The check runs before any drawable is built, so a wrong target type fails without doing
        // any work.
        if (target !is ImageViewTarget) {
            throw IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.")
        }
        // The new drawable wraps the bitmap with `color` and replaces whatever the wrapped
        // ImageView was showing.
        val drawable = BorderedDrawable(bitmap, this.color)
        (target as ViewTarget).setImageDrawable(drawable)
    }

    override fun onLoadingStarted(view: View, imageUri: String) {
        val mode = this.mode
    }
}
