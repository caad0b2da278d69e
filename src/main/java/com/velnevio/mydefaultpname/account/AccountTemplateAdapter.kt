/*
 * Holds one text string whose meaning depends on the constructor: a template whose @@@@NAME@@@@
 * placeholders are filled from presenter, presentation, restore or account data; a log prefix
 * tagged with the process UID and PID; or a class-name prefix for matching SSL sockets. The
 * template constructors set text, replace their own source-specific placeholders first and then
 * call fillTemplate for the account fields, and every replacement goes through replacePlaceholder.
 * On the socket side, matchesSocket tests a socket's class name against text, and create finds its
 * OpenSSLSocketImpl superclass for AndroidSocketAdapter. The log helpers put text in front of each
 * PlayCore message, and kind also picks the toString format.
 */
package com.velnevio.mydefaultpname.account

import android.os.Process
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.sqlite.db.SupportSQLiteProgram
import com.bumptech.glide.c_2
import com.velnevio.mydefaultpname.presentations.Presentation
import com.velnevio.mydefaultpname.presenters.Presenter
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import restore.RestoreData
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.IllegalFormatException
import java.util.Locale
import javax.net.ssl.SSLSocket

open class AccountTemplateAdapter : DeferredSocketAdapter.Factory, q1.d_2 {
    @JvmField
    val kind: Int

    @JvmField
    var text: String? = null

    constructor(value: String?, kind: Int) : super() {
        this.kind = kind
        // Any other kind gets a process tag, e.g. kind 1 with "start" gives "UID: [10123]  PID:
        // [4567] start".
        when (kind) {
            3, 4 -> {
                this.text = value
            }
            else -> this.text =
                "UID: [" + Process.myUid() + "]  PID: [" + Process.myPid() + "] " + value
        }
    }

    constructor(accountDetails: AccountDetails?, message: String) : super() {
        kind = 0
        text = message
        // With null details the text is kept as given, placeholders included.
        if (accountDetails != null) {
            fillTemplate(accountDetails)
        }
    }

    constructor(accountDetails: AccountDetails, message: String, user: Presenter) : super() {
        kind = 0
        text = message
        // Source placeholders go before fillTemplate because a placeholder vanishes once replaced,
        // so the first value for a shared name wins.
        replacePlaceholder("@@@@HARVESTERID@@@@", user.harvestId)
        replacePlaceholder("@@@@USERNAME@@@@", user.username)
        fillTemplate(accountDetails)
    }

    constructor(accountDetails: AccountDetails, presentation: Presentation?, message: String) : super() {
        kind = 0
        text = message
        replacePlaceholder("@@@@PRESENTATIONID@@@@", presentation!!.id)
        replacePlaceholder("@@@@HARVESTERID@@@@", presentation.harvesterId)
        fillTemplate(accountDetails)
    }

    constructor(accountDetails: AccountDetails, message: String, restoreData: RestoreData?) : super() {
        kind = 0
        text = message
        // This runs before fillTemplate, so restoreData.accountId, not accountDetails.accountID,
        // fills @@@@ACCOUNTID@@@@.
        replacePlaceholder("@@@@ACCOUNTID@@@@", restoreData!!.accountId)
        replacePlaceholder("@@@@USERNAME@@@@", restoreData.username)
        replacePlaceholder("@@@@HARVESTERID@@@@", restoreData.harvesterId)
        fillTemplate(accountDetails)
    }

    constructor(kind: Int) : super() {
        this.kind = kind
        when (kind) {
            // Kind 5 leaves text null, and then matchesSocket compares against the prefix "null.".
            5 -> {
            }
            else -> this.text = "com.google.android.gms.org.conscrypt"
        }
    }

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        // The trailing dot means "com.google.android.gms.org.conscrypt.Foo" matches, but a class
        // named "com.google.android.gms.org.conscryptX" does not.
        return sslSocket.javaClass.name.startsWith(text + ".")
    }

    override fun create(sslSocket: SSLSocket): SocketAdapter {
        val classIterator = sslSocket.javaClass

        // Climbs the superclass chain and matches only the simple name, so an OpenSSLSocketImpl in
        // any package qualifies; once the chain ends, superclass is null and the AssertionError is
        // thrown.
        var clazz: Class<in SSLSocket> = classIterator
        while (true) {
            if (clazz.simpleName == "OpenSSLSocketImpl") {
                break
            }
            clazz = clazz.superclass ?: throw AssertionError(
                StringBuilder()
                    .append("No OpenSSLSocketImpl superclass of socket of type ")
                    .append(classIterator)
                    .toString()
            )
        }
        return AndroidSocketAdapter(clazz)
    }

    /**
     * Returns text as it stands, including any placeholder replacements made so far.
     */
    override fun c(): String? {
        return text
    }

    override fun d(statement: SupportSQLiteProgram) {
        // Nothing to bind
    }

    fun replacePlaceholder(placeholder: String, value: String?) {
        // Example: "a b=\n" URL-encodes to "a+b%3D%0A", and the three replaces turn that into
        // "a%20b". When c_2.F(value) is false, the placeholder is deleted instead.
        if (c_2.F(value)) {
            try {
                val encodedValue = URLEncoder.encode(value, "UTF-8")
                    .replace("\\+".toRegex(), "%20")
                    .replace("%3D".toRegex(), "")
                    .replace("%0A".toRegex(), "")
                text = text!!.replace(placeholder, encodedValue)
            } catch (ex: UnsupportedEncodingException) {
                // On this path text keeps the placeholder unreplaced.
                ex.printStackTrace()
            }

        } else {
            text = text!!.replace(placeholder, "")
        }
    }

    fun fillTemplate(theDetails: AccountDetails) {
        replacePlaceholder("@@@@FIRSTNAME@@@@", theDetails.accountFirstName)
        replacePlaceholder("@@@@LASTNAME@@@@", theDetails.accountLastName)
        replacePlaceholder("@@@@EMAIL@@@@", theDetails.accountEmail)

        // Base64.DEFAULT appends a newline and may pad with "=", and replacePlaceholder strips
        // both once they are encoded, e.g. "ab" becomes "YWI=\n" and then "YWI". When the check
        // fails, @@@@EMAIL64@@@@ stays in the text, whereas MEMBERID64 is cleared below.
        if (c_2.F(theDetails.accountEmail)) {
            replacePlaceholder(
                "@@@@EMAIL64@@@@",
                Base64.encodeToString(theDetails.accountEmail!!.toByteArray(), Base64.DEFAULT)
            )
        }

        replacePlaceholder("@@@@KEY@@@@", theDetails.accountKey)
        replacePlaceholder("@@@@ACCOUNTID@@@@", theDetails.accountID)

        if (c_2.F(theDetails.accountID)) {
            replacePlaceholder(
                "@@@@ACCOUNTID64@@@@",
                Base64.encodeToString(theDetails.accountID!!.toByteArray(), Base64.DEFAULT)
            )
        }

        replacePlaceholder("@@@@LEVEL@@@@", theDetails.accountAccessLevel)
        replacePlaceholder("@@@@CUSTOM1@@@@", theDetails.accountCustom1)
        replacePlaceholder("@@@@CUSTOM2@@@@", theDetails.accountCustom2)
        replacePlaceholder("@@@@CUSTOM3@@@@", theDetails.accountCustom3)
        replacePlaceholder("@@@@CUSTOM4@@@@", theDetails.accountCustom4)
        replacePlaceholder("@@@@CUSTOM5@@@@", theDetails.accountCustom5)
        replacePlaceholder("@@@@CUSTOM6@@@@", theDetails.accountCustom6)
        replacePlaceholder("@@@@CUSTOM7@@@@", theDetails.accountCustom7)
        replacePlaceholder("@@@@CUSTOM8@@@@", theDetails.accountCustom8)
        replacePlaceholder("@@@@CUSTOM9@@@@", theDetails.accountCustom9)
        replacePlaceholder("@@@@CUSTOM10@@@@", theDetails.accountCustom10)
        replacePlaceholder("@@@@ACCOUNTASSOCID@@@@", theDetails.accountAssocID)
        replacePlaceholder("@@@@ACCOUNTREGID@@@@", theDetails.accountRegID)
        // PROFILEEMAIL gets the same value as EMAIL, and MEMBERID below the same as
        // ACCOUNTASSOCID.
        replacePlaceholder("@@@@PROFILEEMAIL@@@@", theDetails.accountEmail)
        replacePlaceholder("@@@@EVENTID@@@@", theDetails.accountEventID)
        replacePlaceholder("@@@@MEMBERID@@@@", theDetails.accountAssocID)

        if (c_2.F(theDetails.accountAssocID)) {
            replacePlaceholder(
                "@@@@MEMBERID64@@@@",
                Base64.encodeToString(theDetails.accountAssocID!!.toByteArray(), Base64.DEFAULT)
            )
        } else {
            replacePlaceholder("@@@@MEMBERID64@@@@", "")
        }

        replacePlaceholder("@@@@POSITION@@@@", theDetails.accountPosition)
        replacePlaceholder("@@@@ORGANIZATION@@@@", theDetails.accountOrganization)
    }

    fun logDebug(s: String, vararg args: Any?) {
        // Checking the level first skips formatMessage entirely when PlayCore debug logging is
        // off.
        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
            Log.d("PlayCore", formatMessage(this.text, s, *args))
        }
    }

    fun logError(e: RemoteException, s: String, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", Log.ERROR)) {
            Log.e("PlayCore", formatMessage(this.text, s, *args), e)
        }
    }

    fun logInfo(s: String, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", formatMessage(this.text, s, *args))
        }
    }

    override fun toString(): String {
        // Kind 3 gives e.g. "<abc>"; every other kind uses Object's default form.
        return when (this.kind) {
            3 -> {
                "<" + text + ">"
            }
            else -> super.toString()
        }
    }

    companion object {

        @JvmStatic
        fun formatMessage(prefix: String?, message: String, vararg args: Any?): String {
            // Without args the message is used verbatim, so a lone "%" needs no escaping. If
            // formatting fails, the args are appended instead: ("x %d", "a") becomes "x %d [a]".
            val message = if (args.isNotEmpty()) {
                try {
                    String.format(Locale.US, message, *args)
                } catch (e: IllegalFormatException) {
                    Log.e("PlayCore", "Unable to format $message", e)
                    message + " [" + TextUtils.join(", ", args) + "]"
                }

            } else {
                message
            }

            // A null prefix shows as "null : ...".
            return "$prefix : $message"
        }
    }

}
