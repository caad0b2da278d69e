/*
 * Handles a scanned QR string that contains "action". It reads a comma-separated option list from
 * the first value and a badge parameter from the value after the '&'. With several options it
 * shows a dialog, and the option the user taps is posted. With one option it posts that option at
 * once. Posting Base64-encodes the account's event ID, account ID and email plus the option,
 * joined by '|', and passes a QRBadgeScannedEvent to ph.d_2.c().f.
 */
package com.velnevio.mydefaultpname.badges

import android.content.Context
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.TextView
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.qrcodes.ScanHandler
import e.k_2

class BadgeQrHandler : ScanHandler {
    override fun handleScan(context: Context?, scanResult: String?, conference: Conference?) {
        // Scans without "action" return here with no effect.
        if (scanResult?.contains("action")!!) {
            // Options lie between the first '=' and the first '&'; "action=print,reprint&badge=42"
            // gives "print,reprint". A scan with no '&', or with its first '=' after the '&', is ignored.
            val ampersandIndex = scanResult.indexOf("&")
            if (ampersandIndex < 0 || scanResult.indexOf("=") > ampersandIndex) return
            val scanResultParameters =
                scanResult.substring(scanResult.indexOf("=") + 1, ampersandIndex)
            // split always returns at least one element, so badgeOptions[0] exists even for an
            // empty segment: "action=&b=1" gives [""].
            val badgeOptions = scanResultParameters.split(",")
            when {
                // "print,reprint" takes this branch and waits for a choice. "print" goes to the
                // else branch.
                badgeOptions.size > 1 -> {
                    val builderAlert = k_2(context!!)
                    // Use the options layout as the dialog content and make the dialog non-cancelable
                    builderAlert.a.s = null
                    builderAlert.a.r = R.layout.dialog_qr_badge_options
                    builderAlert.a.k = false
                    val dialog = builderAlert.create()
                    dialog.show()
                    // All three option views share this listener. The option posted is the tapped
                    // view's displayed text, not a value from the scan.
                    val optionClickListener: (View) -> Unit = { view ->
                        dialog.dismiss()
                        val printOption = (view as TextView).text.toString()
                        postBadgingEvent(conference!!, extractBadgeParam(scanResult), printOption)
                    }
                    // The ?. leaves any view missing from the layout without a listener.
                    dialog.findViewById<TextView>(R.id.tvPrintBadge)?.setOnClickListener(optionClickListener)
                    dialog.findViewById<TextView>(R.id.tvRePrintBadge)?.setOnClickListener(optionClickListener)
                    dialog.findViewById<TextView>(R.id.tvBadgeSupport)?.setOnClickListener(optionClickListener)
                    // Cancel posts nothing. Its listener dismisses the dialog and finishes the
                    // activity, so context must be a BaseActivity.
                    dialog.findViewById<TextView>(R.id.tvCancel)?.setOnClickListener(CancelDialogClickListener(this, dialog, context))
                }
                else -> {
                    val printOption = badgeOptions[0]
                    val badgingParam = extractBadgeParam(scanResult)
                    Log.d("badging", badgingParam)
                    postBadgingEvent(conference!!, badgingParam, printOption)
                }
            }
        }
    }

    companion object {
        /**
         * Returns everything after the first '=' that follows the first '&':
         * "action=print&badge=42" gives "42". If no '=' follows the '&', indexOf returns -1 and
         * the whole string is returned.
         */
        fun extractBadgeParam(scanResult: String): String {
            val firstSectionIndex = scanResult.indexOf("&")
            val equalSectionIndex = scanResult.indexOf("=", firstSectionIndex)
            return scanResult.substring(equalSectionIndex + 1)
        }

        fun postBadgingEvent(conference: Conference, badgeParam: String, printOption: String) {
            val eventId = conference.account.appEventID
            val accountId = conference.account?.accountID
            val email = conference.account?.accountEmail
            // Gives "event|account|email|option". A null field appears in it as the text "null".
            var appTurbo = "$eventId|$accountId|$email"
            appTurbo += "|$printOption"
            // Base64.DEFAULT output ends with a line break, and that break is part of the value
            // placed in the event.
            val appTurboEncrypted = Base64.encodeToString(appTurbo.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
            Log.d("eventId", eventId!!)
            Log.d("accountId", accountId!!)
            Log.d("email", email!!)
            Log.d("appTurbo", appTurbo)
            Log.d("appTurboEncrypted", appTurboEncrypted)
            ph.d_2.c().f(QRBadgeScannedEvent(badgeParam, appTurboEncrypted!!))

        }
    }
}
