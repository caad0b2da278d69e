/*
 * Packs many small, unrelated helpers into one class: the chosen constructor sets kind and fills
 * primary and secondary with the state one helper needs, and each method casts those fields to the
 * types it expects, so calling a method on an instance built for another purpose throws. The
 * variants include sorted key lookups over parallel lists, a lock-guarded map from WorkId to
 * WorkToken, an LRU cache of hex digests using digest holders acquired from and released to
 * secondary, closed caption track setup, presentation and presenter bookmark handling, and event
 * reporting. Where state is shared across threads, primary serves as the lock, or a synchronized
 * map or method is used.
 */
package app.misc.shared

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.slidingpanelayout.widget.b_2
import androidx.slidingpanelayout.widget.c_2
import androidx.work.impl.WorkDatabase
import app.bookmarks.BookmarkableFactory
import app.bookmarks.BookmarkableView
import app.booths.BoothSyncer
import app.booths.ExhibitorHelper
import app.captions.TrackIdSource
import app.util.Checks
import app.core.Registry
import app.database.EventDatabaseHelper
import hashing.MessageDigestHolder as DigestHolder
import app.display.ColorBorder
import app.extractor.TrackOutputFactory
import app.extractor.TrackSink
import app.handlers.BorderPostTask
import app.hex.HexChars
import app.inject.InstanceProvider
import app.keys.DigestKey
import app.media.TrackFormat
import app.media.TrackFormatBuilder
import app.permissions.PermissionCallback
import app.services.ContextProvider
import app.services.ProvidedService
import app.services.ServiceConfig
import app.source.PooledSourceFactory
import app.subtitles.PresenterSaveTask
import navigation.PresentationNavigator
import app.tasks.AppDataDao
import app.ui.menu.AbstractMenuItem
import app.work.WorkToken
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.PresentationSearchActivity
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.conference.Conference
import com.bumptech.glide.util.LruCache
import com.velnevio.mydefaultpname.home.HomeViewModel
import com.velnevio.mydefaultpname.presentations.Presentation
import com.velnevio.mydefaultpname.presenters.Presenter
import com.velnevio.mydefaultpname.presenters.PresenterData
import com.velnevio.mydefaultpname.reporting.ReportingData
import com.velnevio.mydefaultpname.sync.SyncData
import com.velnevio.mydefaultpname.team_members.TeamMember
import app.bookmarks.TeamMemberBookmark
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.sql.SQLException
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

/**
 * Implements several unrelated interfaces at once; each override works only for the kinds whose
 * fields hold the types it casts to.
 */
class WorkTracker : Flow<Any?>, BookmarkableView, InstanceProvider,
    PermissionCallback, PresenterSaveTask, BookmarkableFactory {
    /**
     * Selects the variant: set by every constructor (0, 3, 11 and 14 fixed, otherwise passed in)
     * and read by the bookmark and favorite methods, where 4 picks the presenter path.
     */
    val kind: Int
    /**
     * Main state of the variant, fixed after construction; for the WorkId map variant it is only
     * the lock object.
     */
    val primary: Any?
    var secondary: Any? = null

    /**
     * Generic form: the caller supplies kind and both fields, so their types must match what the
     * methods used later cast to.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    // Same fields as above, taken in the other order.
    constructor(secondary: Any?, kind: Int, primary: Any?, swapped: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Caption variant: one format per output slot; secondary starts as a null-filled array of the
     * same length, filled by applyClosedCaptions.
     */
    constructor(c1: List<TrackFormat>) {
        this.kind = 14
        this.primary = c1
        this.secondary = arrayOfNulls<TrackSink>(c1.size);
    }

    /**
     * Builds state that needs no outside objects: 13 an empty HashMap for getMap, 18 an LruCache
     * sized 1000 plus the object from PooledSourceFactory.create for the digest methods, 20 two
     * counters, and any other value a lock object with the WorkId map.
     */
    constructor(kind: Int) {
        this.kind = kind;
        when (kind) {
            13 -> primary = HashMap<Any?, Any?>()
            18 -> {
                primary = LruCache<DigestKey, String>(1000L)
                secondary = PooledSourceFactory.create(10, ExhibitorHelper(13))
            }
            20 -> {
                primary = AtomicInteger()
                secondary = AtomicInteger()
            }
            else -> {
                primary = Any()
                secondary = LinkedHashMap<WorkId, WorkToken>()
            }
        }
    }

    /**
     * Kind 0 keeps the database and a DataLoader built over it with argument 3.
     */
    constructor(c1: WorkDatabase) {
        this.kind = 0
        this.primary = c1
        this.secondary = DataLoader(c1, 3);
    }

    /**
     * Kind 11 pairs the registry with a synchronized HashMap, so each single map call on secondary
     * locks the map.
     */
    constructor(c1: Registry) {
        this.kind = 11
        this.secondary = Collections.synchronizedMap(HashMap<Any?, Any?>())
        this.primary = c1
    }

    /**
     * Kind 3 keeps only the activity; secondary stays null.
     */
    constructor(c1: BaseActivity) {
        this.kind = 3
        this.primary = c1
    }

    /**
     * Counts the sorted keys in secondary; primary is expected to hold one list per key at the
     * same index.
     */
    override fun size2(): Int {
        return (secondary as List<*>).size;
    }

    /**
     * Bounds-checked read of one key; a negative or too large index fails the argument check
     * rather than the list access.
     */
    override fun getItem(index: Int): Long {
        Checks.checkArgument(index >= 0);
        val list = secondary as List<Long>
        Checks.checkArgument(index < list.size);
        return list[index];
    }

    /**
     * Floor lookup: returns the list paired with the largest key not above the one given. With
     * keys [10, 20, 30], key 20 is found and walked back to its first duplicate, giving index 1;
     * key 25 misses with -3, and (-3 + 2) * -1 = 1, again the list for 20; key 5 misses with -1,
     * giving -1 and an empty list.
     */
    override fun getValuesFor(key: Long): List<*> {
        val list: List<Long> = secondary as List<Long>
        var index = Collections.binarySearch(list, key);
        if (index >= 0) {
            while (index - 1 >= 0 && list[index - 1].compareTo(key) == 0) {
                index--;
            }
        } else {
            index = (index + 2) * -1;
        }

        return if (index == -1) Collections.emptyList<Any?>() else (primary as List<List<*>>)[index];
    }

    /**
     * Returns the index of the first key strictly greater than the one given, or -1 if none. A
     * miss uses the insertion point; a hit may land on any duplicate, so the loop steps past all
     * equal keys. With [10, 20, 20, 30], key 20 gives 3, and key 30 gives 4, which equals the size
     * and so returns -1.
     */
    override fun firstIndexOf(key: Long): Int {
        var index = Collections.binarySearch(secondary as List<Long>, key);
        if (index < 0) {
            index = index.inv();
        } else {
            val size = (secondary as List<Long>).size;
            while (++index < size && (secondary as List<Long>)[index].compareTo(key) == 0) {
            }
        }

        return if (index >= (secondary as List<Long>).size) -1 else index;
    }

    /**
     * The map methods below all lock on primary, so reads and writes of the WorkId map in
     * secondary never interleave.
     */
    fun containsKey2(id: WorkId): Boolean {
        synchronized(primary!!) {
            return (secondary as LinkedHashMap<WorkId, WorkToken>).containsKey(id);
        }
    }

    /**
     * Returns the existing token for the id or stores a new one; doing both under one lock stops
     * two threads from creating separate tokens for the same id.
     */
    fun getOrCreate(id: WorkId): WorkToken {
        synchronized(primary!!) {
            val map = secondary as LinkedHashMap<WorkId, WorkToken>;
            var workTagDao = map[id];
            if (workTagDao == null) {
                workTagDao = WorkToken(id);
                map[id] = workTagDao;
            }

            return workTagDao;
        }
    }

    /**
     * Returns the removed token, or null if the id was not tracked.
     */
    fun removeById(id: WorkId): WorkToken? {
        synchronized(primary!!) { return (secondary as LinkedHashMap<WorkId, WorkToken>).remove(id); }
    }

    /**
     * Removes every entry whose id has the given workSpecId and returns their tokens in the map's
     * insertion order; the list is empty when none match.
     */
    fun removeByWorkSpecId(workSpecId: String): List<WorkToken> {
        synchronized(primary!!) {
            // Matches are copied first and removed afterwards, since removing from the map while
            // iterating it would throw ConcurrentModificationException.
            var linkedHashMap: LinkedHashMap<WorkId, WorkToken> = LinkedHashMap<WorkId, WorkToken>();

            for (id in secondary as LinkedHashMap<WorkId, WorkToken>) {
                if (id.key.workSpecId == workSpecId) {
                    linkedHashMap.put(id.key, id.value);
                }
            }

            var it = linkedHashMap.keys.iterator();

            while (it.hasNext()) {
                val key = it.next();
                (secondary as LinkedHashMap<WorkId, WorkToken>).remove(key);
            }

            return linkedHashMap.values.toList();
        }
    }

    /**
     * Collects the flow in primary into a b_2 built from the caller's collector and secondary
     * rather than into the collector itself.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val wrapped = b_2(collector, secondary as c_2);
        (primary as Flow<Any?>).collect(wrapped);
    }

    /**
     * Builds a read-only copy of the HashMap in primary on the first call and returns that same
     * copy afterwards, so later changes to primary are not seen; being synchronized, two first
     * calls cannot build two copies.
     */
    @Synchronized
    fun getMap(): Map<Any?, Any?> {
        if (this.secondary == null) {
            this.secondary = Collections.unmodifiableMap(HashMap((primary as HashMap<Any?, Any?>)));
        }
        return this.secondary as Map<Any?, Any?>;
    }

    /**
     * Builds a service from the owner's context and the config made by the provider in secondary;
     * a null context throws NullPointerException before the config is created.
     */
    override fun createAdManager(): Any {
        val context = (primary as ContextProvider).owner.context
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        val config = (secondary as InstanceProvider).createAdManager()
        return ProvidedService(
            context,
            config as ServiceConfig?
        );
    }

    /**
     * Kind 4 is never a block favorite; other kinds read the flag from the Presentation in
     * primary.
     */
    override fun isBlockFavorite(): Boolean {
        return when (this.kind) {
            4    -> false
            else -> (primary as Presentation).isBlockFav
        }
    }

    /**
     * Caption variant only: for each format in primary, asks the reader for a fresh track id,
     * creates a track for it, and gives the track a copy of the format's id, MIME type, selection
     * flags, language, accessibility channel and initialization data. Tracks are stored at the
     * same index in secondary, so slot i always matches format i.
     */
    fun applyClosedCaptions(trackOutput: TrackOutputFactory, reader: TrackIdSource) {
        val tracks = secondary as Array<TrackSink?>
        for (i in tracks.indices) {
            reader.generateNewId()
            reader.checkInitialized()
            val closedCaptionTrack: TrackSink = trackOutput.createTrack(reader.trackId)
            val format: TrackFormat = (primary as List<TrackFormat>)[i];
            val mimeType: String? = format.sampleMimeType;
            val validMimeType: Boolean =
                "application/cea-608" == mimeType || "application/cea-708" == mimeType
            // Only the CEA-608 and CEA-708 MIME types pass; any other value, including null, fails
            // the check and stops the loop, leaving later slots as they were.
            Checks.checkArgumentWithMessage(
                "Invalid closed caption mime type provided: $mimeType",
                validMimeType
            );
            // A format without its own id takes the reader's current format id instead.
            val formatId = format.id ?: run {
                reader.checkInitialized()
                reader.formatId as String
            }
            val builder = TrackFormatBuilder()
            builder.id = formatId
            builder.sampleMimeType = mimeType
            builder.selectionFlags = format.selectionFlags
            builder.language = format.language
            builder.accessibilityChannel = format.accessibilityChannel
            builder.initializationData = format.initializationData
            closedCaptionTrack.setFormat(TrackFormat(builder))
            tracks[i] = closedCaptionTrack;
        }
    }

    /**
     * Kind 4 passes the presenter data's bookmarked value to c_2.E; other kinds ask the
     * Presentation.
     */
    override fun isBookmarked(): Boolean {
        return when (this.kind) {
            4    -> com.bumptech.glide.c_2.E((this.primary as PresenterData).bookmarked)
            else -> (primary as Presentation).isBookmarked
        }
    }

    override fun toggleBookmark2() {
        when (this.kind) {
            // Passes the negation of isBookmarked, so the presenter is always asked for the
            // opposite of the current state.
            4 -> Presenter(this.primary as PresenterData?, this.secondary as Conference?).toggleBookmark(!isBookmarked())
            else -> {
                val activity = this.secondary as PresentationSearchActivity
                val dataDao = activity.presentationDao;
                val presentation = primary as Presentation

                // Reloads the stored data before toggling so the flip starts from the database
                // value; if the refresh throws SQLException the in-memory value is used.
                try {
                    dataDao.presentationDataDao.refresh(presentation.presentationData);
                } catch (e: SQLException) {
                }
                presentation.toggleBookmark();
                activity.presentationDao.update(presentation.presentationData);
                val applicationContext = activity.applicationContext
                val conference = activity.conference2
                val dao = EventDatabaseHelper.getInstance(applicationContext).daoOf(SyncData::class.java)
                // Records the change as a PresentationData sync row with synced flag 0, then hands
                // it to PresentationNavigator.sync; if storing the row fails the error is logged
                // and the sync call still runs.
                var syncData = SyncData()
                syncData.setDataId(presentation.id)
                syncData.setDataType("PresentationData")
                syncData.setPostData(presentation.syncPostData)
                try {
                    syncData.setAppClientID(conference.clientId)
                    syncData.setAppEventID(conference.eventId)
                    syncData.setSynced("0")
                    dao.create(syncData)
                } catch (e: SQLException) {
                    Log.e("WorkTracker", "Could not store sync record", e)
                }
                PresentationNavigator.sync(activity.applicationContext, syncData, null, null);
            }
        }

    }

    /**
     * Same split as isBlockFavorite: false for kind 4, otherwise the presentation's external
     * favorite flag.
     */
    override fun isExternalFavorite(): Boolean {
        return when (this.kind) {
            4    -> false
            else -> (primary as Presentation).isExternalFav
        }
    }

    /**
     * primary must be a View whose context is a BaseActivity; the message is shown there as a
     * popup.
     */
    override fun showPermissionRequired() {
        val contactsAccount = primary as View
        var message = contactsAccount.context.getString(R.string.contact_permission_required);
        (contactsAccount.context as BaseActivity).showPopup(message)
    }

    /**
     * Wraps each team member in a TeamMemberBookmark that shares this instance's DAO and syncer; a
     * null item is passed on as null.
     */
    override fun create(item: Any?): BookmarkableView {
        val dao: TeamMember? = item as TeamMember?;
        return TeamMemberBookmark(
            dao,
            26,
            primary as AppDataDao?,
            secondary as BoothSyncer?
        )
    }

    /**
     * Does nothing when the menu item has no navigator.
     */
    override fun reportOpened() {
        val d: AbstractMenuItem = (secondary as AbstractMenuItem);
        val handler = d.navigator
        if (handler != null) {
            handler.onActionSelected("39")
        }
    }

    override fun getViewType(): Int {
        return 2;
    }

    /**
     * Logs the index and records it as an ItemViewed event.
     */
    fun trackItemViewed(index: Int) {
        Log.d("adTrackerView:", "" + index);
        trackEvent("" + index, "ItemViewed");
    }

    /**
     * Builds a report with the event id from secondary and the current time in whole seconds
     * (1700000000123 ms becomes 1700000000), then saves it through the DAO in primary on a new
     * thread per call, so the caller does not wait for the save.
     */
    fun trackEvent(dataId: String?, dataType: String?) {
        val data: ReportingData = ReportingData()
        data.setDataId(dataId)
        data.setDataType(dataType)
        data.setAppEventID((secondary as String?));
        val seconds = System.currentTimeMillis() / 1000L;
        data.setExtraData("" + seconds);
        val r = Runnable { (primary as app.data.dao.TypedDaoProvider).save(data) };
        val t = java.lang.Thread(r);
        t.start();
    }

    /**
     * The lock is not held while the digest is computed. Two threads that miss at once both
     * compute it and store the same value. A null consumer throws.
     */
    fun getCachedDigest(consumer: DigestKey?): String {
        // Cache variant of kind 18: look up under the lock, compute on a miss, then store under
        // the lock again; a hit is stored back as well before it is returned.
        var key : String?;
        synchronized(primary!!) {
            key = (primary as LruCache<DigestKey, String>).get(consumer!!);
        }

        if (key == null) {
            key = digestHex(consumer!!);
        }

        synchronized(primary) {
            (primary as LruCache<DigestKey, String>).put(consumer!!, key);
            return key!!;
        }
    }

    /**
     * Borrows a digest holder from secondary, feeds the key into it, and writes each byte as two
     * hex characters, high nibble first: byte -85 masks to 171, giving hexDigits[10] then
     * hexDigits[11]. The holder is released in finally, even if hashing throws.
     */
    fun digestHex(consumer: DigestKey) : String {
        val digest = (secondary as PosterImageLoader).acquire() as DigestHolder;

        try {
            consumer.updateDigest(digest.messageDigest)
            val array = digest.messageDigest.digest()
            val array1 = HexChars.hexBuffer;
            // The hex buffer is shared, so it stays locked until the String copy is made;
            // otherwise another thread could overwrite it mid-conversion.
            synchronized(array1) {
                for(i in array.indices) {
                    val b1 = array[i];
                    val i1 = i * 2;
                    val digits = HexChars.hexDigits;
                    array1[i1] = digits[(b1.toInt() and 255) ushr 4]
                    array1[i1 + 1] = digits[b1.toInt() and 15];
                }

                val hex = String(array1);
                return hex;
            }
        } finally {
            (secondary as PosterImageLoader).release(digest);
        }
    }

    /**
     * Posts a BorderPostTask for this tracker and the border to the Handler in primary; with no
     * handler nothing is posted.
     */
    fun postOnHandler(border : ColorBorder) {
        synchronized(border) {}
        val handler = primary as Handler?;
        if (handler != null) {
            val r = BorderPostTask(this, border, 0);
            handler.post(r);
        }
    }

    /**
     * Returns the HomeViewModel in secondary, or throws UninitializedPropertyAccessException when
     * none has been set.
     */
    fun getViewModel(): HomeViewModel {
        val viewModel = secondary as HomeViewModel?;
        if (null != viewModel) {
            return viewModel;
        }
        else {
            throw UninitializedPropertyAccessException("lateinit property viewModel has not been initialized");
        }
    }
}
