/*
 * Turns a JSON message feed for one conference into MessageData records and hands them to the
 * MessageData DAO for a batch write. parseMessages first resets the messages list and recipientIds
 * and reads the "messages" object. It splits the "ids" string of its "head" into recipientIds,
 * then builds one MessageData per element of the "message" array, each stamped with the
 * conference's event and client ids. The DAO is fetched on each call and, when present, runs a
 * LeadAccountCallable in batch mode. The public lists and the current record are rebuilt by every
 * parse.
 */
package app.messages.sync

import app.data.DataLoader
import app.database.EventDatabaseHelper
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.messages.MessageData
import com.velnevio.mydefaultpname.presentations.LeadAccountCallable
import com.j256.ormlite.dao.Dao
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class MessageImporter(val conference: Conference) :
        DataLoader {
    /**
     * Set from the database helper on each parse, so it is null before the first call.
     */
    var messageDao: Dao<*, *>? = null
    var messages: ArrayList<MessageData>? = null
    /**
     * After a parse this points at the last record added, or stays at its old value if the array
     * was empty.
     */
    var currentMessage: MessageData? = null
    var recipientIds: ArrayList<String> = ArrayList<String>()

    // JSON Keys
    private val idTag = "id"
    private val sentUnixTimeStampTag = "sentUnixTimeStamp"
    private val fromTag = "from"
    private val fromIdTag = "fromId"
    private val typeTag = "type"
    private val toTag = "to"
    private val titleTag = "title"
    private val msgTag = "msg"
    private val linkTag = "link"
    private val imageTag = "image"
    private val guidTag = "guid"
    private val bookmarkedTag = "bookmarked"
    private val viewedTag = "viewed"
    private val pronounsTag = "senderPronouns"

    /**
     * Returns false only on IOException or JSONException. A missing "messages", "message", "head"
     * or "ids" key throws JSONException, but per-message keys use optString, which gives an empty
     * string when absent. The batch callable runs before true is returned, so the result also
     * covers the write step.
     */
    override fun parseMessages(
            jsonString: String, url: String
    ): Boolean {
        try {
            messages = ArrayList<MessageData>()
            val app = EventScribeApplication.instance
            messageDao = EventDatabaseHelper.getInstance(
                    app.applicationContext
            ).daoOf(MessageData::class.java)

            val console =
                    JSONObject(jsonString).getJSONObject("messages")

            val messageArr = console.getJSONArray("message")
            val head = console.getJSONObject("head")
            val ids = head.getString("ids")
            recipientIds = ArrayList<String>()
            // When this check fails, recipientIds stays empty.
            if (c_2.F(ids)) {
                // For example, "12,34" yields two ids, while "12" takes the else branch and yields
                // one.
                if (ids.contains(",")) {
                    recipientIds =
                            ids.split(",") as ArrayList<String>
                } else {
                    recipientIds.add(ids)
                }
            }

            // Each message object gets a fresh MessageData, so no field carries over from the
            // previous element.
            for (x in 0 until messageArr.length()) {
                val message =
                        messageArr.getJSONObject(x)

                currentMessage =
                        MessageData()
                // The list screen finds the event's messages by these two ids.
                currentMessage!!.appEventID = conference.eventId
                currentMessage!!.appClientID = conference.clientId
                currentMessage!!.id = d_2.n(
                        message.optString(
                                idTag
                        )
                )
                currentMessage!!.sentUnixTimeStamp =
                        d_2.n(
                                message.optString(
                                        sentUnixTimeStampTag
                                )
                        )
                currentMessage!!.from = d_2.n(
                        message.optString(
                                fromTag
                        )
                )
                currentMessage!!.fromId = d_2.n(
                        message.optString(
                                fromIdTag
                        )
                )
                currentMessage!!.type = d_2.n(
                        message.optString(
                                typeTag
                        )
                )
                currentMessage!!.to = d_2.n(
                        message.optString(
                                toTag
                        )
                )
                currentMessage!!.title = d_2.n(
                        message.optString(
                                titleTag
                        )
                )
                currentMessage!!.msg = d_2.n(
                        message.optString(
                                msgTag
                        )
                )
                currentMessage!!.link = d_2.n(
                        message.optString(
                                linkTag
                        )
                )
                currentMessage!!.image = d_2.n(
                        message.optString(
                                imageTag
                        )
                )
                currentMessage!!.guid = d_2.n(
                        message.optString(
                                guidTag
                        )
                )
                currentMessage!!.bookmarked =
                        d_2.n(
                                message.optString(
                                        bookmarkedTag
                                )
                        )
                var messageViewed = d_2.n(
                        message.optString(
                                viewedTag
                        )
                )
                // An empty viewed value is stored as "0", so a missing key reads as not viewed
                // rather than blank.
                if (messageViewed.length == 0) {
                    messageViewed = "0"
                }
                currentMessage!!.viewed = messageViewed
                currentMessage!!.pronouns = d_2.n(
                        message.optString(
                                pronounsTag
                        )
                )

                // Records are added in array order.
                messages!!.add(currentMessage!!)

            }

            val outerMessageDao = messageDao
            // The callable gets this importer and the DAO wrapped in a Ref.
            val daoRef = Ref.ObjectRef<Dao<*, *>?>()
            daoRef.element = outerMessageDao

            // With no DAO, nothing is handed to a batch task, yet the method still returns true.
            if (outerMessageDao != null) {
                outerMessageDao.callBatchTasks(
                        LeadAccountCallable(3, this, daoRef)
                )
            }

            return true
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        } catch (e: JSONException) {
            e.printStackTrace()
            return false
        }
    }
}
