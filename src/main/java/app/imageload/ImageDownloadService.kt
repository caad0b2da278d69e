/*
 * Keeps a nullable Android context and an integer mode, and acts as both a DataLoaderFactory and a
 * CompletionCallback. onResult reads image URIs and a Wi-Fi-only flag from an intent and passes
 * each URI, with one shared options object and cache, to the image loader from
 * CacheFactory.create(1). The mode decides which RetryTransformer createDelegate returns. The
 * context feeds the screen-size, action-bar-height and component-graph helpers, so they must be
 * called before onComplete clears it.
 */
package app.imageload

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.os.Handler

import com.facebook.stetho.R
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.c_2

import assembly.AssembledFactory
import caching.CachedProviders
import app.callbacks.CompletionCallback
import dataloading.DataLoader
import dataloading.DataLoaderFactory
import dataloading.DataLoaderRegistry
import factories.CombinedFactory
import factories.ContextFactory
import factories.DerivedFactory
import imagecache.CacheFactory
import linking.LinkedFactory
import pairing.PairedFactory
import runtime.DefaultFactory
import runtime.RuntimeComponent
import styles.Styleables

class ImageDownloadService : DataLoaderFactory, CompletionCallback {
    /**
     * After this runs, getScreenSizeClass and getActionBarHeight throw NullPointerException at
     * their !!, and createComponent throws IllegalStateException.
     */
    override fun onComplete() {
        context = null

    }

    /**
     * Read only by createDelegate, where 0 selects RetryTransformer type 0 and every other value
     * selects type 2; each constructor sets it once.
     */
    val mode: Int

    override fun onResult(intent: Intent) {
        val imageLoaderConfiguration = CacheFactory.create(1)
        val wifiOnly = intent.getBooleanExtra("wifiOnly", false)
        // The !! makes a missing imageUris extra throw NullPointerException before any load
        // starts; an empty list loads nothing.
        val imageUris: ArrayList<String> = intent.getStringArrayListExtra("imageUris")!!
        val builder = c_2()
        builder.i = true
        builder.j = ImageScaleType.NONE
        // The no-argument Handler binds to the calling thread's Looper, so onResult must run on a
        // thread that has one, or this constructor throws.
        builder.p = Handler()
        val options = c_2(builder)

        // The check runs again for each URI in list order. With three URIs and the check failing
        // at the second, only the first is queued.
        for (uri in imageUris) {
            // Stops as soon as a Wi-Fi-only download finds no Wi-Fi connection
            if (!wifiOnly || android.support.v4.media.session.g_2.F(context)) {
                imageLoaderConfiguration.imageLoader.loadImage(uri, options,
                    imageLoaderConfiguration.cache
                )
            } else {
                break
            }
        }
    }

    var context: Context? = null

    constructor(mode: Int) {
        this.mode = mode
    }

    constructor(context: Context?, mode: Int) {
        this.mode = mode
        this.context = context
    }

    constructor(context: Context) {
        this.mode = 3
        this.context = context
    }


    override fun createDelegate(instantiatedClass: DataLoaderRegistry?): DataLoader {
        return when (mode) {
            0 -> {
                RetryTransformer(context,0)
            }
            else -> {
                RetryTransformer(context,2)
            }
        }
    }


    /**
     * Maps the current screen configuration to a size class from 2 (smallest) to 5 (largest).
     */
    fun getScreenSizeClass(): Int {
        val config: Configuration = context!!.resources.configuration
        val widthDp = config.screenWidthDp
        val heightDp = config.screenHeightDp
        // Given widthDp <= 600, both paired clauses always hold, so this test reduces to
        // smallestScreenWidthDp <= 600 and widthDp <= 600; otherwise the result is 5. Likewise,
        // the inner test reduces to widthDp < 500. Examples: 411x731 dp gives 3, 320x480 gives 2,
        // 600 wide with smallest width 600 gives 4, and 960 wide gives 5.
        if (config.smallestScreenWidthDp <= 600 && widthDp <= 600
            && (widthDp <= 960 || heightDp <= 720) && (widthDp <= 720 || heightDp <= 960)) {
            if (widthDp < 500 && (widthDp <= 640 || heightDp <= 480)
                && (widthDp <= 480 || heightDp <= 640)) {
                return if (widthDp >= 360) 3 else 2
            }
            return 4
        }
        return 5
    }

    /**
     * Returns the action bar height in pixels, capped at the stacked maximum height
     * when tabs are not embedded.
     */
    fun getActionBarHeight(): Int {
        val attrs = Styleables.ACTION_BAR
        val appContext = context!!
        val styledAttributes: TypedArray = appContext.obtainStyledAttributes(
            null,
            attrs,
            R.attr.actionBarStyle,
            0
        )
        // Defaults to 0 when the style does not set this attribute.
        val layoutDimension = styledAttributes.getLayoutDimension(13, 0)
        val resources: Resources = appContext.resources
        // Without embedded tabs the height is capped, so a 64 px style height against a 48 px
        // stacked maximum returns 48. With embedded tabs, 64 is returned unchanged.
        val actionBarHeight = if (!context!!.resources.getBoolean(R.bool.abc_action_bar_embed_tabs)) {
            Math.min(layoutDimension, resources.getDimensionPixelSize(R.dimen.abc_action_bar_stacked_max_height))
        } else {
            layoutDimension
        }
        styledAttributes.recycle()
        return actionBarHeight
    }

    /**
     * Later steps read back the contextFactory, derivedFactory, defaultProvider and pairProvider
     * fields, so moving an assignment below its read changes what the graph receives.
     */
    fun createComponent(): RuntimeComponent {
        val appContext = context
            ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val component = RuntimeComponent()
        component.defaultProvider = CachedProviders.of(DefaultFactory.INSTANCE)
        val contextFactory = ContextFactory(appContext, 2)
        component.contextFactory = contextFactory
        // This mode-1 DerivedFactory feeds only the pair provider; the component's own
        // derivedFactory, built next, uses mode 0.
        val firstDerivedFactory = DerivedFactory(contextFactory, 1)
        component.pairProvider = CachedProviders.of(PairedFactory(contextFactory, firstDerivedFactory))
        val storedContextFactory = component.contextFactory
        component.derivedFactory = DerivedFactory(storedContextFactory, 0)
        val contextDerivedProvider = CachedProviders.of(ContextFactory(storedContextFactory, 0))
        component.contextDerivedProvider = contextDerivedProvider
        val derivedFactory = component.derivedFactory
        // The same combinedProvider instance is passed to every factory built after this, often in
        // several argument slots.
        val combinedProvider = CachedProviders.of(CombinedFactory(derivedFactory, contextDerivedProvider))
        component.combinedProvider = combinedProvider
        val emptyFactory = ContextFactory()
        val latestContextFactory = component.contextFactory
        val linkedFactory = LinkedFactory(latestContextFactory, combinedProvider, emptyFactory)
        val defaultProvider = component.defaultProvider
        val pairProvider = component.pairProvider
        val firstCombinedFactory = CombinedFactory(defaultProvider, pairProvider, linkedFactory, combinedProvider, combinedProvider)
        val assembledFactory = AssembledFactory(
            latestContextFactory, pairProvider, combinedProvider, linkedFactory,
            defaultProvider, combinedProvider, combinedProvider
        )
        val secondLinkedFactory = LinkedFactory(defaultProvider, combinedProvider, linkedFactory, combinedProvider)
        component.rootProvider = CachedProviders.of(
            CombinedFactory(firstCombinedFactory, assembledFactory, secondLinkedFactory)
        )
        return component
    }

    companion object {

        /**
         * Each call builds a new service with mode 1; the companion keeps no instance.
         */
        @JvmStatic
        fun getInstance(context: Context?): ImageDownloadService {
            val instance = ImageDownloadService(context, 1)
            return instance

        }
    }
}
