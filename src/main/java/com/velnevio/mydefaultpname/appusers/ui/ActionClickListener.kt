/*
 * Turns a click into one of 25 unrelated actions, chosen by the integer type code passed to the
 * constructor together with the target object. onClick casts the target to the class that code
 * expects, so each code must be paired with a matching target or the cast throws
 * ClassCastException. The actions include dismissing dialogs, saving lead actions through a view
 * model, building and opening URLs, starting activities, and asking for runtime permissions
 * through callbacks that carry the action on after the permission result. The clicked View
 * supplies the Context and, for code 8, the id that picks an animation. Nothing is kept between
 * clicks except the two constructor values.
 */
package com.velnevio.mydefaultpname.appusers.ui

import prefs.Analytics
import android.app.AlertDialog
import android.content.Intent
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Spinner
import app.database.QueryParams
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.WebviewActivity
import com.velnevio.mydefaultpname.account.AccountTemplateAdapter
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit.DialogClickListener
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions.LeadActionsActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.CancelDialogListener
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.login.LmsLoginActivity
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerDisplayActivity
import com.velnevio.mydefaultpname.booths.ui.ExhibitorStaffDisplayActivity
import com.velnevio.mydefaultpname.feed.recycler.FeedSearchActivity
import com.velnevio.mydefaultpname.janus.JanusLoadActivity
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment
import com.velnevio.mydefaultpname.posters.PosterData
import com.velnevio.mydefaultpname.posters.PosterDisplayActivity
import com.velnevio.mydefaultpname.qrcodes.CheckInScannerActivity
import com.velnevio.mydefaultpname.tasks.TaskDisplayActivity
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.m_2
import com.google.android.exoplayer2.ui.o_2
import com.google.android.exoplayer2.ui.x_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.install.InstallException
import com.nostra13.universalimageloader.core.e_2
import com.twitter.sdk.android.tweetui.l_2
import d6.CustomDialogFragment
import de.BannerHolder
import ed.UpdateRunnable
import ed.UpdateService
import app.ui.menu.ActionMenuItem
import app.ui.menu.CameraMenuItem
import app.ui.menu.ContactsMenuItem as ContactsItem
import app.ui.menu.LeadMenuItem
import app.ui.menu.LiveStreamMenuItem
import app.ui.menu.SimpleMenuItem
import ja.LmsSession
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import app.ui.StringAppender
import com.velnevio.mydefaultpname.base.BaseFeatureActivity
import com.velnevio.mydefaultpname.qrcodes.TaskScannerActivity
import permissions.PermissionCallback
import app.misc.shared.MenuPermissionCheckCallback
import app.misc.shared.PosterImageLoader
import navigation.PresentationNavigator

/**
 * Codes 0 to 24 each have their own branch. Any other value, negative ones included, falls to the
 * else branch, which treats target as a PosterDisplayActivity.
 */
class ActionClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only branches 13, 15 and 19 write temp, and each uses it as the URL to open. In branch
        // 13, if the item has neither a presentation nor a poster, temp is still "" when it
        // reaches openInternal.
        var temp: String? = ""

        when (type) {
            0 -> (target as AlertDialog).dismiss()
            1 -> {
                val activity = target as LeadActionsActivity
                // Nothing is saved when the user has selected no action ids.
                val selectedIds = activity.selectedActionIds
                if (!selectedIds.isEmpty()) {
                    // The !! at each save call throws if the launching intent has no
                    // "LeadAccountID" extra.
                    val leadAccountId = activity.intent.getStringExtra("LeadAccountID")
                    // Previously saved actions are merged with the new selection. With no saved
                    // actions, the selection is saved as it stands.
                    if (activity.savedActions.length > 0) {
                        val actionList: ArrayList<String>
                        // Spaces are removed before splitting, so a saved value of "3, 5" gives
                        // the entries "3" and "5". A value with no comma becomes a one-entry list.
                        if (activity.savedActions.contains(",")) {
                            actionList = activity.savedActions.replace(" ", "").split(",") as ArrayList<String>
                        } else {
                            actionList = ArrayList()
                            actionList.add(activity.savedActions)
                        }
                        // Toggle each selected id in the saved action list
                        for (actionId in selectedIds) {
                            // Worked example: saved "3,5" and selected ids [5, 7]. 5 is already
                            // present, so it is removed and the loop moves on. 7 is absent, so it
                            // is added. The saved string becomes "3,7". Selecting an id twice in
                            // one pass would add it and then remove it again.
                            if (actionList.contains(actionId.toString())) {
                                actionList.remove(actionId.toString())
                                continue
                            }
                            actionList.add(actionId.toString())
                        }
                        val actions = TextUtils.join(",", actionList)
                        activity.viewModel.saveActions(leadAccountId!!, actions)
                    } else {
                        // With nothing saved yet, the ids are joined in selection order, so [4, 9]
                        // becomes "4,9".
                        val actions = TextUtils.join(",", selectedIds)
                        activity.viewModel.saveActions(leadAccountId!!, actions)
                    }
                }
            }
            2 -> (target as Spinner).performClick()
            3 -> {
                // Code 3 works through the activity's update client. If the service has no
                // connection yet, the update is not attempted, and a failed Task carrying
                // InstallException(-9) is created instead.
                val updateClient = (target as JanusLoadActivity).updateClient
                val packageName = updateClient.context.packageName
                val updateService = updateClient.service
                val connection = updateService.connection
                if (connection == null) {
                    val args = arrayOf<Any>(-9)
                    val logger = UpdateService.logger
                    // Log.e runs only when the "PlayCore" tag is loggable at priority 6, which is
                    // the value of Log.ERROR.
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", AccountTemplateAdapter.formatMessage(logger.hardLink, "onError(%d)", args))
                    }
                    Tasks.forException<Void>(InstallException(-9))
                } else {
                    val args = arrayOf<Any>(packageName)
                    UpdateService.logger.info("completeUpdate(%s)", args)
                    // One TaskCompletionSource is passed twice to both runnables. The second
                    // runnable wraps the first and is posted to the connection's handler, so the
                    // update work starts on that handler's thread and not on the click thread.
                    val source = TaskCompletionSource<Void>()
                    val updateTask = UpdateRunnable(updateService, source, source, packageName, 1)
                    val postedTask = UpdateRunnable(connection, source, source, updateTask, 2)
                    connection.handler().post(postedTask)
                    source.task
                }
            }
            4 -> {
                val activity = target as CheckInScannerActivity
                val eventId: String = activity.getAppInfo().eventID
                val clientId: String = activity.getAppInfo().clientID
                // The !! throws if the scanner activity was opened without a presentation id.
                val presentationId = activity.presentationId!!
                // The event, client and presentation ids are put into the query string as they
                // are, with no URL encoding.
                val url = String.format(
                    "%s/app/checkins/checkInDetails2018-01.asp?EventID=%s&ClientID=%s&presentationID=%s",
                    "https://www.conference-app.example",
                    eventId,
                    clientId,
                    presentationId
                )
                PresentationNavigator.openInternal(activity, url)
            }
            5 -> target as StyledPlayerControlView
            6 -> {
                // The position comes from b(). Position 0 copies Q into O.e and S into O.f before
                // O is shown. Position 1 shows W. Any other position dismisses P. Both display
                // paths write their choice into L before calling a.
                val optionAdapter = target as m_2
                val p = optionAdapter.b()
                val view = optionAdapter.E
                if (p == 0) {
                    val tracks = view.Q
                    val trackOption = view.O
                    trackOption.e = tracks
                    trackOption.f = view.S
                    view.L = 0
                    view.a(trackOption)
                } else if (p == 1) {
                    view.L = 1
                    view.a(view.W)
                } else {
                    view.P.dismiss()
                }
            }
            7 -> {
                val titleAdapter = target as o_2
                val p = titleAdapter.b()
                val view = titleAdapter.D
                if (view.L == 0 && p != view.S) {
                    view.R[p] as Int
                }
                // P is dismissed for every position, whatever the L and S check above decides.
                view.P.dismiss()
            }
            8 -> {
                val ct = target as x_2
                // e() runs on every click before either animation. Only the two overflow ids start
                // p or q, and any other view id starts neither.
                ct.e()
                if (v.id == R.id.exo_overflow_show) {
                    ct.p.start()
                } else if (v.id == R.id.exo_overflow_hide) {
                    ct.q.start()
                }
            }
            9 -> (target as CustomDialogFragment).dismiss()

            10 -> {
                val contactItem = target as ContactsItem
                // Code 10 asks for both contacts permissions together. v.context must be a
                // BaseActivity, or the cast throws. The callback gets the item, code 7, the view
                // and false.
                val callback = MenuPermissionCheckCallback(contactItem, 7, v, false)
                (v.context as BaseActivity).requestPermissionsOrRun(
                    arrayOf("android.permission.WRITE_CONTACTS", "android.permission.READ_CONTACTS"),
                    callback
                )
            }

            11 -> {
                val contactItem2 = target as ContactsItem
                // The camera permission is requested only when the presentation allows check-in.
                // The callback carries the harvester id and the check-in rule taken from the
                // conference config.
                if (contactItem2.presentation.presentationData.canCheckIn()) {
                    val activity2 = v.context as BaseActivity
                    activity2.requestPermissionsOrRun(
                        arrayOf("android.permission.CAMERA"),
                        e_2(
                            activity2,
                            9,
                            contactItem2.presentation.harvesterId,
                            contactItem2.presentation.presentationData.getCheckInRule(contactItem2.conference.config)
                        )
                    )
                } else {
                    // When check-in is not allowed, no permission is requested and the fixed
                    // message goes to d_2.K with the item's context.
                    d_2.K(contactItem2.context, "Attendee check in scan not allowed")
                }
            }

            12 -> {
                val contactItem3 = target as ContactsItem
                val context2 = contactItem3.context
                val intent2 = Intent(context2, FeedSearchActivity::class.java)
                // FLAG_ACTIVITY_NEW_TASK is needed because the item's
                // context may not be an Activity.
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context2.startActivity(intent2)
            }

            13 -> {
                val contactItem4 = target as ContactsItem
                // Code 13 builds a link. A presentation takes precedence over a poster, and only
                // one of the two is used.
                if (contactItem4.presentation != null) {
                    val accountDetails = contactItem4.account
                    val bannerHolder = BannerHolder(
                        accountDetails,
                        contactItem4.presentation!!,
                        contactItem4.scheduleData,
                        "0",
                        contactItem4.conference.app.serverUrl,
                        contactItem4.conference.config.arsUrl
                    )
                    temp = bannerHolder.build()
                } else if (contactItem4.poster != null) {
                    val accountDetails = contactItem4.account
                    val serverUrl = contactItem4.conference.app.serverUrl
                    val arsUrl = contactItem4.conference.config.arsUrl
                    val posterHelper = object {
                        // The fingerprint is the Base64 of "eventId|posterPid|0|0", for example
                        // "12|P7|0|0". Base64.DEFAULT wraps lines and ends with a newline, and the
                        // trim removes it, along with any other leading or trailing character at
                        // or below a space.
                        fun posterFingerPrint(): String = Base64.encodeToString(
                            StringAppender.concat(accountDetails.getAccountEventID(), "|",
                                contactItem4.poster!!.getPosterHarvesterPID(), "|0|0").toByteArray(),
                            Base64.DEFAULT
                        ).trim { it <= ' ' }
                    }
                    temp = if (c_2.F(arsUrl)) {
                        // A configured ARS url replaces the server url prefix
                        val format = "%s/app/ars/index.asp?efp=%s&afp=%s".replace("%s/app/ars/index.asp?", arsUrl)
                        val posterFingerPrint = posterHelper.posterFingerPrint()
                        val accountFingerPrint: String = l_2.getAccountFingerPrint(accountDetails)
                        String.format(format, posterFingerPrint, accountFingerPrint)
                    } else {
                        val posterFingerPrint = posterHelper.posterFingerPrint()
                        val accountFingerPrint: String = l_2.getAccountFingerPrint(accountDetails)
                        // Without an ARS url, the server url fills the first %s, and the path is
                        // fixed.
                        String.format("%s/app/ars/index.asp?efp=%s&afp=%s", serverUrl, posterFingerPrint, accountFingerPrint)
                    }
                }
                PresentationNavigator.openInternal(v.context, temp)
            }

            14 -> {
                val leadItem = target as LeadMenuItem
                val tag = leadItem.menuId
                // Menu id "127" goes to the LMS screens. Every other id is handed to the menu
                // listener unchanged.
                if (tag == "127") {
                    // A stored lmsUserId of "-1" or an expired LmsSession sends the user to the
                    // login screen. The return stops the home screen from also being started.
                    if (Analytics.getString("lmsUserId") == "-1" || LmsSession.isExpired()) {
                        val activity3 = leadItem.activity
                        val intent4 = Intent(activity3, LmsLoginActivity::class.java)
                        leadItem.activity.startActivity(intent4)
                        return
                    }
                    val activity41 = leadItem.activity
                    val intent41 = Intent(activity41, LmsHomeActivity::class.java)
                    leadItem.activity.startActivity(intent41)
                } else {
                    leadItem.menuListener.onItemSelected(tag)
                }
            }

            15 -> {
                val streamItem = target as LiveStreamMenuItem
                // Code 15 does nothing when the item has no menu button or the presentation has no
                // live-stream url.
                if (streamItem.menuButton == null || streamItem.presentation.urlLiveStream == null) {
                    return
                }
                temp = AccountTemplateAdapter(streamItem.account, streamItem.presentation.urlLiveStream).hardLink
                // The button's isExternalLink flag picks openUrl or openInternal for the templated
                // link. Branch 19 makes the same choice.
                if (streamItem.menuButton.isExternalLink) {
                    PresentationNavigator.openUrl(v.context, temp)
                } else {
                    PresentationNavigator.openInternal(v.context, temp)
                }
            }

            16 -> {
                val itemCam = target as CameraMenuItem
                // The nullable cast still throws if the context is some other non-null type. The
                // null check only skips the request when the cast yields null.
                val owner = v.context as BaseActivity?
                val callback = object : PermissionCallback {
                    override fun onGranted() {
                        val context = v.context
                        // The "accountId" extra is added only when the account has an id, so
                        // TaskScannerActivity may be started without it.
                        val accountId: String? = itemCam.account.accountId
                        val intent = Intent(context, TaskScannerActivity::class.java)
                        if (accountId != null) {
                            intent.putExtra("accountId", accountId)
                        }
                        context.startActivity(intent)
                    }

                    // On denial, the host is cast to BaseFeatureActivity, so the item's host must
                    // be one, or the denial path throws.
                    override fun onDenied() {
                        (itemCam.host as BaseFeatureActivity).onPermissionDenied()
                    }
                }
                if (owner != null) {
                    owner.requestPermissionsOrRun(arrayOf("android.permission.CAMERA"), callback)
                }
            }
            17 -> {
                val itemCam = target as CameraMenuItem
                val owner = v.context as BaseActivity
                val presentation = itemCam.presentation
                // The presentation's own check-in rule is used only when both the presentation and
                // its data exist. Otherwise the conference-wide rule applies.
                val checkInRule2 = if (presentation != null &&
                    presentation.presentationData != null
                ) {
                    itemCam.presentation.presentationData
                        .getCheckInRule(itemCam.conference.config)
                } else {
                    itemCam.conference.config.globalCheckInRule
                }
                val accountID = itemCam.account.accountID
                // owner comes from a non-null cast here, so a context that is not a BaseActivity
                // throws before any permission is requested.
                owner.requestPermissionsOrRun(
                    arrayOf("android.permission.CAMERA"),
                    PosterImageLoader(owner, 11, accountID, checkInRule2)
                )
            }

            18 -> {
                val lead = target as LeadMenuItem
                // When a menu listener is attached, it receives the fixed id "121" and no URL is
                // built.
                if (lead.menuListener != null) {
                    lead.menuListener.onItemSelected("121")
                } else {
                    // The harvester id is the Base64, with flag 0 (Base64.DEFAULT), of
                    // "accountEventID|licenseId|licenseKey" as UTF-8, with the trailing newline
                    // trimmed.
                    val harvesterId = Base64.encodeToString(
                        (
                                (lead.account.accountEventID + "|" + lead.account.leadJsonObject.license.licenseId + "|"
                                        + lead.account.leadJsonObject.license.licenseKey)).toByteArray(Charsets.UTF_8),
                        0
                    )
                        .trim()

                    // In this branch menuId acts as the URL prefix, and the encoded id is appended
                    // with no separator.
                    val url = lead.menuId + harvesterId
                    v.context.startActivity(WebviewActivity.createIntent(v.context, url, true, false))
                }
            }

            19 -> {
                val item = target as ActionMenuItem
                // A templated web link is used only when the button has a webLink that c_2.F
                // accepts and the account role is not "7". Otherwise the chain below falls back to
                // plain websites.
                if (item.menuButton != null && c_2.F(item
                            .menuButton.webLink) && "7" != item.account.role
                ) {
                    // The link source is checked in a fixed order: presenter, then presentation,
                    // then launch action, then poster, then the bare link. Each source uses its
                    // own AccountTemplateAdapter constructor, and the first non-null one wins.
                    temp = if (item.presenter != null) {
                        AccountTemplateAdapter(item.account, item.menuButton.webLink, item.presenter).hardLink
                    } else if (item.presentation != null) {
                        AccountTemplateAdapter(item.account, item.presentation, item.menuButton.webLink).hardLink
                    } else if (item.launchAction != null) {
                        AccountTemplateAdapter(item.account, item.menuButton.webLink, item.launchAction).hardLink
                    } else if (item.poster != null) {
                        var encodeString = item.menuButton.webLink
                        val pID = item.poster.posterHarvesterPID
                        if (c_2
                                .F(pID)
                        ) {
                            try {
                                // Worked example: a pid of "a b=" is encoded to "a+b%3D". "+"
                                // becomes "%20" and "%3D" is removed, giving "a%20b". Encoded
                                // newlines ("%0A") are removed as well. If encoding throws, the
                                // link keeps its placeholder.
                                encodeString = encodeString
                                    .replace(
                                        "@@@@HARVESTERID@@@@",
                                        URLEncoder
                                            .encode(pID, "UTF-8")
                                            .replace("+", "%20")
                                            .replace("%3D", "")
                                            .replace("%0A", "")
                                    )
                            } catch (e: UnsupportedEncodingException) {
                                e.printStackTrace()
                            }

                        } else {
                            // When c_2.F rejects the pid, the placeholder is removed so that no
                            // literal marker is left in the link.
                            encodeString = encodeString.replace("@@@@HARVESTERID@@@@", "")
                        }
                        encodeString
                    } else {
                        AccountTemplateAdapter(item.account, item.menuButton.webLink).hardLink
                    }

                    // A booth overrides whichever link was chosen above. Its ARS link is built
                    // from the raw webLink and the account id and key, not from the templated
                    // value.
                    if (item.booth != null) {
                        temp = item.booth.getBoothARSLinks(
                            item.menuButton.webLink,
                            item.account.accountID,
                            item.account.accountKey
                        )
                    }
                    if (item.menuButton.isExternalLink) {
                        PresentationNavigator.openUrl(v.context, temp)
                    } else {
                        PresentationNavigator.openInternal(v.context, temp)
                    }

                } else if (item.booth != null &&
                    c_2.F(item.booth.companyWebsite)
                ) {
                    PresentationNavigator.openUrl(
                        v.context,
                        item.booth.companyWebsite
                    )
                } else if (item.presenter != null) {
                    // Check if speaker website available
                    if (c_2.F(item.presenter.socialWebsite)) {
                        PresentationNavigator.openUrl(
                            v.context,
                            item.presenter.socialWebsite
                        )
                    } else if (c_2.F(item.presenter.socialWebsite2)) {
                        PresentationNavigator.openUrl(
                            v.context,
                            item.presenter.socialWebsite2
                        )
                    } else {
                        d_2.K(
                            v.context,
                            v.context
                                .getString(R.string.no_website_available_for_person)
                        )
                    }
                } else if (item.posterPresenter != null) {
                    // The poster presenter is checked the same way, web before web2, but falls
                    // back to the general no-website message.
                    if (c_2.F(item.posterPresenter.web)) {
                        PresentationNavigator.openUrl(
                            v.context,
                            item.posterPresenter.web
                        )
                    } else if (c_2.F(item.posterPresenter.web2)) {
                        PresentationNavigator.openUrl(
                            v.context,
                            item.posterPresenter.web2
                        )
                    } else {
                        d_2.K(
                            v.context,
                            v.context.getString(R.string.no_website_available)
                        )
                    }
                } else {
                    d_2.K(
                        v.context,
                        v.context.getString(R.string.no_website_available)
                    )
                }
            }

            20 -> {
                val item = target as SimpleMenuItem
                // Code 20 opens the button's webLink directly, with no template, no check and no
                // internal-viewer option.
                PresentationNavigator.openUrl(v.context, item.menuButton.webLink)
            }

            21 -> (target as TaskDisplayActivity).finish()

            22 -> {
                val exSpeakActivity = target as BoothSpeakerDisplayActivity
                // Code 22 does nothing when there is no booth or c_2.F rejects its company
                // website.
                if (exSpeakActivity.booth != null) {
                    if (c_2.F(exSpeakActivity.booth?.companyWebsite)) {
                        PresentationNavigator.openUrl(
                            v.context,
                            exSpeakActivity.booth!!.companyWebsite
                        )
                    }
                }
            }

            23 -> {
                val exStaffActivity = target as ExhibitorStaffDisplayActivity
                if (c_2.F(exStaffActivity.booth?.companyWebsite)) {
                    // Unlike code 22, the activity itself is the Context here, not the clicked
                    // view's context.
                    PresentationNavigator.openUrl(
                        exStaffActivity,
                        exStaffActivity.booth?.companyWebsite
                    )
                }
            }
            24 -> {
                val fragment = target as JanusSettingsFragment
                val builder: AlertDialog.Builder = AlertDialog.Builder(fragment.context)
                val dialog: AlertDialog
                // The builder's setCancelable(true) is overridden by the dialog's
                // setCancelable(false) below, so back presses and outside touches never close the
                // dialog. Only the two buttons do.
                builder.setCancelable(true)
                builder.setMessage(R.string.remove_event_content_confirmation_dialog)
                // The positive button hands the fragment to DialogClickListener with code 7. The
                // negative button uses CancelDialogListener with code 6.
                builder.setPositiveButton(
                    "Continue",
                    DialogClickListener(fragment,7)
                )
                builder.setNegativeButton(android.R.string.cancel, CancelDialogListener(6))
                dialog = builder.create()
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }
            else -> {
                val posterActivity = target as PosterDisplayActivity
                val pInfo = QueryParams()
                // The poster is looked up by the current account's event id and the "posterId"
                // extra from the intent. The first match is stored on the activity before
                // navigating, so openPoster and the activity see the same object.
                pInfo.addEquals("appEventID", EventScribeApplication.getAccountDetails().accountEventID)
                pInfo.addEquals("posterID", posterActivity.intent.getStringExtra("posterId"))
                // The non-null cast throws if findFirst returns null or a value that is not
                // PosterData.
                posterActivity.poster = posterActivity.dataStore.findFirst(pInfo) as PosterData
                PresentationNavigator.openPoster(
                    posterActivity,
                    posterActivity.poster,
                    EventScribeApplication.getAccountDetails()
                )
            }
        }
    }
}
