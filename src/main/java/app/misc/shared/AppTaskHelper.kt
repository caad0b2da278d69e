/*
 * Packs many unrelated roles into one object: kind selects the behavior, and the untyped slots
 * first and second hold whatever that role needs. Each constructor fills the slots for one role,
 * and each method casts them back to its expected types, so calling a method on an object built
 * for another role fails at the cast. The roles include a bitmap cache wrapper, a drawable
 * encoder, a blocking linked queue, a program association table reader, timed text lookup,
 * installation file persistence, permission callbacks and sync of pending records. The queue
 * methods synchronize on this object, and the installation file is created under the same lock.
 */
package app.misc.shared

import android.app.AlertDialog
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.provider.CalendarContract
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.room.m_2
import androidx.work.impl.WorkDatabase
import com.bumptech.glide.load.EncodeStrategy
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit.DialogClickListener
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.base.BaseFeatureActivity
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.meeting.MeetingActivity
import com.velnevio.mydefaultpname.meeting.MeetingData
import com.velnevio.mydefaultpname.posters.PosterData
import com.velnevio.mydefaultpname.qrcodes.TaskScannerActivity
import com.velnevio.mydefaultpname.sync.SyncData
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus
import bitmap.BitmapHolder
import bits.BitReader
import core.CoreApp
import core.Session
import data.ByteScanner
import data.ClassTripleKey
import app.database.DataLoader
import app.database.QueryParams
import db.QueryRunner
import dispatch.DispatchRunnable
import encoding.DataEncoder
import encoding.EncodeOptions
import event.PendingEvent
import extract.OutputSink
import insets.InsetsListener
import insets.WindowInsetsWrapper
import installation.InstallationEntry
import maps.IndexedMap
import memory.BitmapMemoryCache
import navigation.Navigator
import padding.PaddingInsetsListener
import padding.ViewPadding
import permission.PermissionCallback
import pool.BitmapStore
import queue.QueueNode
import reactive.StreamSubscription
import resource.ResourceHolder
import schedule.DeferredRequest
import schedule.ScheduledSubscriber
import settings.AppSettings
import subtitle.TextCue
import subtitle.TimedText
import syncdata.SyncDataLoader
import syncdata.SyncSender
import syncdata.SyncSenders
import tasks.TaskListController
import app.ui.StringAppender
import track.TrackIdSource
import ts.ProgramMapReader
import ts.SectionReader
import ts.SectionReaderAdapter
import ts.TransportStreamExtractor
import util.ArrayUtil
import util.Checks
import util.TimestampCorrector
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject

/**
 * Multi-purpose helper whose role (callback, cache wrapper, queue, encoder, ...) is chosen by [kind].
 */
class AppTaskHelper :
	DataEncoder<Any>,
	PermissionCallback,
	TimedText,
	InsetsListener,
	SectionReader,
	StreamSubscription,
	SuccessContinuation<AppSettings?, Void?>,
	BitmapMemoryCache {

	/**
	 * Selects the role. onSuccess, onFailure and requestMode special-case 4 and 6, and every other
	 * value takes their default branch; the single-argument constructor also uses it to choose
	 * which containers to create.
	 */
	@JvmField
	val kind: Int

	/**
	 * Role-dependent slot, for example the queue head, the lazily built installation File, the
	 * wrapped cache or the reusable BitReader.
	 */
	@JvmField
	var first: Any? = null
	/**
	 * Role-dependent slot, for example the queue tail, the CoreApp, the sorted event time array or
	 * the TransportStreamExtractor.
	 */
	@JvmField
	var second: Any? = null

	constructor(kind: Int, first: Any?, second: Any?) {
		this.kind = kind
		this.first = first
		this.second = second
	}

	/**
	 * Leaves both slots null; flag is not stored.
	 */
	constructor(kind: Int, flag: Boolean) {
		this.kind = kind
	}

	/**
	 * Same as the three-slot constructor with the arguments reordered; flag is not stored.
	 */
	constructor(second: Any?, kind: Int, first: Any?, flag: Boolean) {
		this.kind = kind
		this.second = second
		this.first = first
	}

	/**
	 * Keeps only the account and poster, which buildTrimmedBase64Key reads; the two URL arguments
	 * are not stored.
	 */
	constructor(accountDetails: AccountDetails, posterData: PosterData, serverUrl: String, arsUrl: String) {
		this.kind = 19
		this.first = accountDetails
		this.second = posterData
	}

	/**
	 * Stores the work database in first for getTagsForWorkSpec and an EntityInserter over it in
	 * second.
	 */
	constructor(workDatabase: WorkDatabase) {
		this.kind = 0
		this.first = workDatabase
		this.second = EntityInserter(workDatabase, 6)
		StatementHandle(workDatabase, 16)
	}

	/**
	 * Installation role: first stays null until getInstallationFile builds the file from the app
	 * in second.
	 */
	constructor(app: CoreApp) {
		this.kind = 16
		this.second = app
	}

	/**
	 * Kind 9 prepares putEntry's map in second, kind 17 creates two hash maps, and every other
	 * kind gets two immutable empty lists.
	 */
	constructor(kind: Int) {
		this.kind = kind
		when (kind) {
			9 -> {
				first = AtomicReference<Any?>()
				second = IndexedMap<ClassTripleKey, List<*>?>(0)
			}
			17 -> {
				first = HashMap<Any?, Any?>()
				second = HashMap<Any?, Any?>()
			}
			else -> {
				first = Collections.emptyList<Any?>()
				second = Collections.emptyList<Any?>()
			}
		}
	}

	/**
	 * The 4-byte BitReader in first is refilled for each 4-byte program entry read by consume;
	 * second is the extractor whose reader table consume updates.
	 */
	constructor(sa_0: TransportStreamExtractor) {
		this.kind = 15
		this.second = sa_0
		this.first = BitReader(4, ByteArray(4))
	}

	/**
	 * Copies the saved initial padding into a fresh ViewPadding so the delegate in first can
	 * change it without altering the stored original.
	 */
	override fun onApplyInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
		val padding = ViewPadding()
		val initialPadding = second as ViewPadding
		padding.start = initialPadding.start
		padding.top = initialPadding.top
		padding.end = initialPadding.end
		padding.bottom = initialPadding.bottom
		return (first as PaddingInsetsListener).onApply(view, insets, padding)
	}

	// Nothing to set up for this reader.
	override fun init(timestampCorrector: TimestampCorrector, output: OutputSink, idSource: TrackIdSource) {}

	/**
	 * Runs a ceiling search over the sorted times in second; a result past the end means no later
	 * event and becomes -1. Example: times [10, 20] give 1 for timeUs 15 and -1 for timeUs 25.
	 */
	override fun nextEventIndex(timeUs: Long): Int {
		val eventTimes = second as LongArray
		val index = ArrayUtil.searchCeil(eventTimes, timeUs, false)
		return if (index >= eventTimes.size) -1 else index
	}

	/**
	 * The first byte must be 0 and the second must have its high bit set; any other section is
	 * ignored.
	 */
	override fun consume(data: ByteScanner) {
		if (data.readUnsignedByte() != 0) {
			return
		}
		if ((data.readUnsignedByte() and 0x80) == 0) {
			return
		}
		// Skips the rest of the header so every following 4 bytes form one program entry; integer
		// division drops a trailing partial entry.
		data.skipBytes(6)
		val programCount = data.bytesLeft() / 4
		var index = 0
		var extractor: TransportStreamExtractor
		while (true) {
			extractor = second as TransportStreamExtractor
			if (index >= programCount) {
				break
			}
			val bitReader = first as BitReader
			data.readBytes(bitReader.data as ByteArray, 0, 4)
			bitReader.setPosition(0)
			// Each entry is a 16-bit program number, 3 skipped bits, then a 13-bit PID.
			val programNumber = bitReader.readBits(16)
			bitReader.skipBits(3)
			// Program number 0 registers no reader, so its 13 PID bits are just skipped.
			if (programNumber == 0) {
				bitReader.skipBits(13)
			} else {
				val pid = bitReader.readBits(13)
				// Only PIDs without a reader are added, so a repeated PID neither replaces its
				// reader nor counts twice toward remainingPmts.
				if (extractor.readers.get(pid) == null) {
					extractor.readers.put(pid, SectionReaderAdapter(ProgramMapReader(extractor, pid)))
					extractor.remainingPmts++
				}
			}
			index++
		}
		// Except in mode 2, the reader on PID 0 is removed after one table, so later association
		// sections are not parsed.
		if (extractor.mode != 2) {
			extractor.readers.remove(0)
		}
	}

	override fun clear() {
		(first as BitmapMemoryCache).clear()
	}

	override fun getStrategy(options: EncodeOptions): EncodeStrategy {
		return (second as DataEncoder<*>).getStrategy(options)
	}

	/**
	 * Both bounds are checked, so index must lie in 0 until eventCount().
	 */
	override fun eventTime(index: Int): Long {
		Checks.checkArgument(index >= 0)
		val eventTimes = second as LongArray
		Checks.checkArgument(index < eventTimes.size)
		return eventTimes[index]
	}

	override fun keys(): Collection<String> {
		return (first as BitmapMemoryCache).keys()
	}

	// Drops any cached entry whose key the comparator treats as equal before storing the new one.
	@Suppress("UNCHECKED_CAST")
	override fun put(key: String?, value: Bitmap?): Boolean {
		// Holding the wrapped cache's lock keeps the key scan and removal together against other
		// code locking that cache; the final put runs after the lock is released.
		synchronized(first as BitmapMemoryCache) {
			var keyToRemove: String? = null
			for (cacheKey in (first as BitmapMemoryCache).keys()) {
				// The comparator in second decides equivalence, and only the first matching key is
				// removed.
				if ((second as Comparator<String?>).compare(key, cacheKey) == 0) {
					keyToRemove = cacheKey
					break
				}
			}
			if (keyToRemove != null) {
				(first as BitmapMemoryCache).remove(keyToRemove)
			}
		}
		return (first as BitmapMemoryCache).put(key, value)
	}

	override fun get(key: String?): Bitmap? {
		return (first as BitmapMemoryCache).get(key)
	}

	/**
	 * Posts the event through the Handler in first; with no handler the event is dropped.
	 */
	fun dispatchEvent(event: PendingEvent) {
		synchronized(event) {}
		val handler = this.first as Handler?
		if (handler != null) {
			handler.post(DispatchRunnable(this, event, 1))
		}
	}

	/**
	 * Appends at the tail and wakes any thread waiting in takeBlocking. A null tail with a
	 * non-null head means the pair is out of step, and that throws instead of linking.
	 */
	@Synchronized
	fun enqueue(action: QueueNode) {
		val tail = this.second as QueueNode?
		if (tail != null) {
			tail.next = action
			this.second = action
		} else {
			if (this.first as QueueNode? != null) {
				throw IllegalStateException("Head present, but no tail")
			}
			this.second = action
			this.first = action
		}
		(this as Object).notifyAll()
	}

	/**
	 * Double-checked creation: the outer check skips locking once the file exists, and the inner
	 * check keeps two threads from both building it. The persistence key in the name gives each
	 * key its own file.
	 */
	fun getInstallationFile(): File {
		if (first as File? == null) {
			synchronized(this) {
				if (first as File? == null) {
					val app = second as CoreApp
					app.checkNotDeleted()
					val filesDir = app.context.filesDir
					first = File(
						filesDir,
						"PersistedInstallation.${(second as CoreApp).persistenceKey()}.json"
					)
				}
			}
		}
		return first as File
	}

	/**
	 * The floor search over the times in second gives an index into the parallel cue array in
	 * first; -1 and EMPTY slots both yield an empty list.
	 */
	override fun cuesAt(timeUs: Long): List<TextCue> {
		val index = ArrayUtil.searchFloor(second as LongArray, timeUs, false)
		if (index != -1) {
			val cue = (first as Array<TextCue>)[index]
			if (cue !== TextCue.EMPTY) {
				return Collections.singletonList(cue)
			}
		}
		return Collections.emptyList()
	}

	// Base64 of "eventId|harvesterPid|0|0" without leading or trailing whitespace.
	fun buildTrimmedBase64Key(): String {
		val builtKey = StringAppender.concat(
			(first as AccountDetails).getAccountEventID(), "|",
			(second as PosterData).getPosterHarvesterPID(),
			"|0|0"
		).toByteArray()
		// Base64.DEFAULT wraps long output and ends it with a newline, which the loop below
		// strips.
		val base64Key = Base64.encodeToString(builtKey, Base64.DEFAULT)
		var i: Int
		var i2: Int
		var length: Int = base64Key.length - 1
		i = 0
		var endIndex: Int = 0
		// Phase one (endIndex 0) moves i past leading characters with code <= 32; phase two moves
		// length back over trailing ones and stops at the first visible one. Example: "xyz\n" ends
		// with i = 0 and length = 2, giving "xyz"; an all-blank string leaves i at length + 1 and
		// gives an empty key.
		while (i <= length) {
			if(endIndex == 0){
				i2 = i
			}
			else{
				i2= length
			}
			val char : Char=base64Key[i2]
			val charInt : Int= char.code
			val c:Int = charInt.toChar().code
			val z2 = c <= 32
			if (endIndex == 0) {
				if(!z2){
					endIndex = 1
				}
				else {
					i+=1
				}
			}
			else{
				if(!z2){
					break
				}
				else {
					length-=1
				}

			}

		}

		val key : String= base64Key.subSequence(i, length + 1).toString()
		return key
	}

	override fun eventCount(): Int {
		return (second as LongArray).size
	}

	/**
	 * Returns one entry per row with null tags kept as null; the finally block closes the cursor
	 * and releases the statement even if reading throws.
	 */
	fun getTagsForWorkSpec(workSpecId: String?): ArrayList<String?> {
		val _statement: m_2 = m_2.a(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
		var _argIndex: Int = 1
		if (workSpecId == null) {
			_statement.N(_argIndex)
		} else {
			_statement.h(_argIndex, workSpecId)
		}
		val _db: WorkDatabase = (first as WorkDatabase)
		_db.b()
		val _cursor: Cursor = QueryRunner.query(_db, _statement, false)
		try {
			// Sizes the list from the row count so adding never regrows it.
			val _result: ArrayList<String?> = ArrayList(_cursor.count)
			while (_cursor.moveToNext()) {
				var _item: String?
				if (_cursor.isNull(0)) {
					_item = null
				} else {
					_item = _cursor.getString(0)
				}
				_result.add(_item)
			}
			return _result
		} finally {
			_cursor.close()
			_statement.release()
		}
	}

	/**
	 * Writes the entry as JSON to a temp file in the files directory, then renames it onto the
	 * installation file, so that file is only replaced after a complete write. Status is stored by
	 * ordinal, which readInstallation maps back through RegistrationStatus.values().
	 */
	fun saveInstallation(entry: InstallationEntry) {
		try {
			val obj = JSONObject()
			obj.put("Fid", entry.fid)
			obj.put("Status", entry.status.ordinal)
			obj.put("AuthToken", entry.authToken)
			obj.put("RefreshToken", entry.refreshToken)
			obj.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs)
			obj.put("ExpiresInSecs", entry.expiresInSecs)
			obj.put("FisError", entry.fisError)
			val app = second as CoreApp
			app.checkNotDeleted()
			val tmpFile =
				File.createTempFile("PersistedInstallation", "tmp", app.context.filesDir)
			try {
				FileOutputStream(tmpFile).use { fos ->
					fos.write(obj.toString().toByteArray(Charsets.UTF_8))
				}
			} catch (e: IOException) {
				// Removes the partial temp file before rethrowing to the outer catch.
				tmpFile.delete()
				throw e
			}

			// Replace the installation file once the temp file is fully written.
			if (!tmpFile.renameTo(getInstallationFile())) {
				throw IOException("unable to rename the tmpfile to PersistedInstallation")
			}
		} catch (e: JSONException) {
		} catch (e: IOException) {
		}
	}

	/**
	 * Removes the head; when that empties the queue, the tail is cleared too, so head and tail are
	 * null together as enqueue requires.
	 */
	@Synchronized
	fun poll(): QueueNode? {
		val fPoll : QueueNode?=this.first as QueueNode?
		if (fPoll != null) {
			first = fPoll.next
			if (first == null) {
				second = null
			}
		}
		return fPoll
	}

	/**
	 * Kind 6 returns 0; every other kind, 4 included, returns 1.
	 */
	override fun requestMode(): Int {
		return when (kind) {
			4 -> 1
			6 -> 0
			else -> 1
		}
	}

	/**
	 * Requires a ResourceHolder of a BitmapDrawable: its bitmap is wrapped with the store in first
	 * and passed to the encoder in second.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
		val resource = data as ResourceHolder<*>
		val bitmapHolder = BitmapHolder((resource.get() as BitmapDrawable).bitmap, first as BitmapStore?)
		return (second as DataEncoder<Any>).encode(bitmapHolder, file, options)
	}

	override fun remove(key: String?): Bitmap? {
		return (first as BitmapMemoryCache).remove(key)
	}

	/**
	 * Off the subscriber's owner thread with requestOn set, the request is scheduled on its worker
	 * as a DeferredRequest; otherwise it goes straight to the subscription in first.
	 */
	override fun request(n: Long) {
		val subscriber = second as ScheduledSubscriber
		if (subscriber.ownerThread !== Thread.currentThread() && subscriber.requestOn) {
			val deferredRequest = DeferredRequest(this, n)
			subscriber.worker.schedule(deferredRequest)
		} else {
			(first as StreamSubscription).request(n)
		}
	}

	/**
	 * When the queue is empty, waits at most one second; wait releases the lock so enqueue can add
	 * and notify. It then polls, so it can still return null after a timeout or a spurious wakeup.
	 */
	@Throws(InterruptedException::class)
	@Synchronized
	fun takeBlocking(): QueueNode? {
		if (first as QueueNode? == null) {
			(this as Object).wait(1000)
		}
		return poll()
	}

	/**
	 * Keys the list by the three classes together, holding the map's lock while putting.
	 */
	@Suppress("UNCHECKED_CAST")
	fun putEntry(
		genericExtension: Class<*>?,
		genericExtension2: Class<*>?,
		genericExtension3: Class<*>?,
		list: List<*>?
	) {
		synchronized(second as IndexedMap<*, *>) {
			(second as IndexedMap<ClassTripleKey, List<*>?>).put(
				ClassTripleKey(
					genericExtension,
					genericExtension2,
					genericExtension3
				), list
			)
		}
	}

	/**
	 * Null settings log a warning and finish without touching the controller. Otherwise the
	 * controller reached through second is used with the executor from first. Both paths return a
	 * task already completed with null.
	 */
	@kotlin.Throws(Exception::class)
	override fun then(appSettingsData: AppSettings?): Task<Void?> {
		if (appSettingsData == null) {
			Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
			return Tasks.forResult(null)
		}
		val crashlytics: androidx.loader.content.g_2 = second as androidx.loader.content.g_2
		com.google.firebase.crashlytics.internal.common.a_2.b(
			(crashlytics.e as ControllerHolder).controller as com.google.firebase.crashlytics.internal.common.a_2
		)
		val holder = crashlytics.e as ControllerHolder
		(holder.controller as com.google.firebase.crashlytics.internal.common.a_2).l.I(
			null,
			first as Executor?
		)
		(holder.controller as com.google.firebase.crashlytics.internal.common.a_2).p.trySetResult(null)
		return Tasks.forResult(null)
	}

	/**
	 * Reads the whole file in 16 KB chunks; a missing or unreadable file or malformed JSON falls
	 * back to an empty object, so every field takes its default.
	 */
	fun readInstallation(): InstallationEntry {
		var obj: JSONObject? = null
		try {
			FileInputStream(getInstallationFile()).use { fis ->
				val baos = ByteArrayOutputStream()
				val buffer = ByteArray(16384)
				var read: Int
				while ((fis.read(buffer, 0, buffer.size)
						.also { read = it }) >= 0
				) {
					baos.write(buffer, 0, read)
				}
				obj = JSONObject(baos.toString())
			}
		} catch (i: IOException) {
			obj = JSONObject()
		} catch (e: JSONException) {
			obj = JSONObject()
		}
		// Defaults are null strings, ATTEMPT_MIGRATION status and zero times.
		val fid = obj!!.optString("Fid", null)
		val defaultStatus = RegistrationStatus.ATTEMPT_MIGRATION
		val statusOrdinal = obj!!.optInt("Status", defaultStatus.ordinal)
		val authToken = obj!!.optString("AuthToken", null)
		val refreshToken = obj!!.optString("RefreshToken", null)
		val tokenCreationEpochInSecs = obj!!.optLong("TokenCreationEpochInSecs", 0L)
		val expiresInSecs = obj!!.optLong("ExpiresInSecs", 0L)
		val fisError = obj!!.optString("FisError", null)
		val builder = com.nostra13.universalimageloader.core.i_2(0)
		builder.j = 0L
		builder.h(defaultStatus)
		builder.h = 0L
		builder.b = fid
		// The stored ordinal indexes RegistrationStatus.values(), so a number outside its range
		// throws.
		builder.h(RegistrationStatus.values()[statusOrdinal])
		builder.c = authToken
		builder.f = refreshToken
		builder.j = tokenCreationEpochInSecs
		builder.h = expiresInSecs
		builder.m = fisError
		return builder.g()
	}

	// Sends every unsynced record through the sender registered for its data type.
	@Suppress("UNCHECKED_CAST")
	fun syncPendingData() {
		val queryParams = QueryParams()
		// Selects only records whose synced value is "0".
		queryParams.addEquals("synced", "0")
		val loader: DataLoader = second as SyncDataLoader
		var allSynced = true
		for (data in loader.query(queryParams) as List<SyncData>) {
			// Records are skipped while the conference, its app or its config is missing. When
			// traffic is killed, records flagged as killed due to traffic are skipped as well.
			val conference = first as Conference?
			if (conference != null && conference.getApp() != null && conference.getConfig() != null
				&& (!conference.getConfig().killTraffic() || !data.isSyncKilledDueToTraffic())
			) {
				val dataType = data.getDataType()
				// A successful send marks the record "1" and saves it so later runs skip it; a
				// failed send leaves it unsynced for the next run.
				if ((SyncSenders.senders.get(dataType) as SyncSender).send(data, conference.getApp().getServerUrl())) {
					data.setSynced("1")
					loader.update(data)
					continue
				}
				if (allSynced) {
					allSynced = false
				}
			}
		}
	}

	/**
	 * Kind 4 shows the camera-disabled dialog, and kind 6 shows a calendar permission dialog. Any
	 * other kind reports the denial to the BaseFeatureActivity hosting the task list controller.
	 */
	override fun onFailure() {
		when (kind) {
			4 -> {
				(second as BaseActivity).showCameraDisabledDialog()
			}
			6 -> {
				val activity = second as MeetingActivity
				val builder = AlertDialog.Builder(activity)
				builder.setTitle(activity.getString(R.string.calendar_permission_required))
				builder.setPositiveButton(
					activity.getString(R.string.button_ok),
					DialogClickListener(this, 3)
				)
				builder.show()
			}
			else -> {
				((second as TaskListController).host as BaseFeatureActivity).onPermissionDenied()
			}
		}
	}

	override fun onSuccess() {
		when (kind) {
			4 -> {
				// Stores first in Session.pendingValue before navigation target 6 is opened.
				Session.pendingValue = first as String?
				Navigator.open(second as BaseActivity, 6)
			}
			// Opens a prefilled calendar edit screen for the meeting in first; nothing happens
			// when no meeting is set.
			6 -> {
				val meetingData = (first as MeetingData?)
				if (meetingData != null) {
					val activity = second as MeetingActivity
					val intent = Intent(Intent.ACTION_EDIT)
					intent.data = CalendarContract.Events.CONTENT_URI
					intent.putExtra("title", meetingData.getTitle())
					// Empty or missing location and notes are left out of the intent rather than
					// sent as blanks.
					if (meetingData.getLocation() != null && !meetingData.getLocation()!!.isEmpty()) {
						intent.putExtra("eventLocation", meetingData.getLocation())
					}
					if (meetingData.getNotes() != null && !meetingData.getNotes()!!.isEmpty()) {
						intent.putExtra("description", meetingData.getNotes())
					}
					// Date and time are joined with no separator, so the date must end right where
					// the time begins; hh is a 12-hour field, so the AM/PM marker decides the half
					// of the day. A parse failure skips the remaining time extras, but the intent
					// still opens.
					val sdf = SimpleDateFormat("M/d/yyyyhh:mm a")
					try {
						var d = sdf.parse(meetingData.getDate() + meetingData.getStartTime())
						if (d != null) {
							val startTime=d.time
							intent.putExtra("beginTime", startTime)
						}
						d = sdf.parse(meetingData.getDate() + meetingData.getEndTime())
						if (d != null) {
							val endTime=d.time
							intent.putExtra("endTime", endTime)
						}
					} catch (e: ParseException) {
						e.printStackTrace()
					}
					activity.startActivity(intent)
				}
			} else -> {
				// Opens the scanner from the context of the view in first, adding the controller's
				// account id only when one is set.
				val context = ((this.first as View)).context
				val accountId: String? = (this.second as TaskListController).account.accountId
				val intent = Intent(context, TaskScannerActivity::class.java)
				if (accountId != null) {
					intent.putExtra("accountId", accountId)
				}
				context.startActivity(intent)
			}
		}
	}
}
