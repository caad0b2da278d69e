/*
 * Subclasses supply url, isRequired and run, plus either createDataSource or createHandler. sync
 * fetches a JSON reply through one shared OkHttpClient, or streams XML through the downloader
 * registry. It returns false when url is null, the fetch fails, or neither a data source nor a
 * handler exists. run is called only after a successful parse.
 */
package app.sync

import app.download.DownloaderRegistry
import com.velnevio.mydefaultpname.conference.Conference
import loaders.DataLoader
import okhttp3.OkHttpClient
import okhttp3.Request
import org.xml.sax.helpers.DefaultHandler
import java.net.URLEncoder

/**
 * A server download step: fetches url, hands a JSON reply to createDataSource() or parses the XML
 * with createHandler(), then calls run() to record the finished sync.
 */
abstract class BaseSyncTask(conference: Conference) : sync.BaseSyncTask(conference) {

    abstract fun isRequired(): Boolean

    abstract val url: String?

    abstract fun run()

    open fun createDataSource(): DataLoader? = null

    open fun createHandler(): DefaultHandler? = null

    override fun isSyncNeeded(): Boolean = isRequired()

    override fun sync(): Boolean {
        val target = url ?: return false
        val source = createDataSource()
        // A non-null data source takes priority; createHandler is then never called.
        val ok = if (source != null) {
            val body = fetch(target) ?: return false
            source.parseConfigJson(body, target)
        } else {
            val handler = createHandler() ?: return false
            DownloaderRegistry.instance.getDownloader(target).download(target, handler, null)
        }
        if (ok) run()
        return ok
    }

    fun baseUrl(): String? = conference.app.serverUrl

    fun urlEventId(): String = encodeParam(conference.eventId)

    fun urlClientId(): String = encodeParam(conference.clientId)

    /**
     * Null becomes an empty string, and a value such as "a b" is encoded as "a+b".
     */
    fun encodeParam(value: String?): String = URLEncoder.encode(value ?: "", "UTF-8")

    /**
     * A non-2xx reply or any exception gives null, so sync returns false without calling run.
     */
    private fun fetch(target: String): String? = try {
        client.newCall(Request.Builder().url(target).build()).execute().use { r ->
            if (r.isSuccessful) r.body?.string() else null
        }
    } catch (e: Exception) {
        null
    }

    companion object {
        /**
         * One client serves every task, so they share its connection pool.
         */
        private val client = OkHttpClient()
    }
}
