/*
 * Implements an RxJava Action that switches on an integer type code and treats the task object as
 * the class that code expects. Codes 0 to 16 and 20 only check fields and throw Exception with a
 * message on bad input. Code 17 queues a lead-sync work request, and codes 18, 19, 21 and every
 * other value run a side effect on the task. Task classes such as ScanLeadSubmission pass
 * themselves and their code into Completable.fromAction, so the work runs only when that
 * Completable is subscribed.
 */
package app.velrivik

import android.os.Build
import android.text.TextUtils

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType

import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadNotesSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadProfileSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadQuestionsSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadRatingSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadScannedSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadTagsSyncWorker
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.LeadScannerActivity
import com.velnevio.mydefaultpname.container.ContainerEvent as Container
import com.nostra13.universalimageloader.core.e_2

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.subjects.BehaviorSubject

import address.StateSelection
import downloads.Downloader
import org.greenrobot.eventbus.EventBus as EventDispatcher
import logging.ErrorLogger as Logger
import phone.PhoneNumberInput
import resource.Resource as ResultState
import viewstate.StatusPublisher
import k2.p_2 as WorkSpecification
import work.WorkScheduler as WorkQueue

import java.util.HashMap
import java.util.LinkedHashSet

/**
 * Runs the validation or side effect selected by [taskType] against [task].
 */
class ValidationAction(
        val task: Any,
        val taskType: Int
) : Action {
    /**
     * A thrown Exception leaves run and, under Completable.fromAction, reaches subscribers as
     * onError carrying that message.
     */
    @Throws(Exception::class)
    override fun run() {
        // Each branch casts task without a check, so a task of another class throws
        // ClassCastException before any validation.
        when (taskType) {
            0 -> {
                with(task as BulkLeadFilter) {
                    // filterBy and filterText are non-null Strings here, so only the empty string
                    // fails and whitespace passes.
                    if (filterBy.isEmpty())
                        throw Exception("Filter Category cannot be empty")
                    if (filterText.isEmpty())
                        throw Exception("Selected Category name cannot be empty")
                }
            }
            1 -> {
                with(task as SaveFilteredLeadsCommand) {
                    if (filterBy.isNullOrEmpty())
                        throw Exception("Filter Category cannot be empty")
                }
            }
            // Codes 2 to 5 apply the same null-or-empty rule to leadAccountId and differ only in
            // the task class and the message.
            2 -> {
                with(task as LeadDeleteCommand) {
                    if (leadAccountId.isNullOrEmpty())
                        throw Exception("leadAccountId cannot be empty")
                }
            }
            3 -> {
                with(task as DeleteLeadCommand) {
                    if (leadAccountId.isNullOrEmpty()) throw Exception("Invalid lead id")
                }
            }
            4 -> {
                with(task as LeadSubmitCommand) {
                    if (leadAccountId.isNullOrEmpty()) throw Exception("leadAccountId cannot be empty")
                }
            }
            5 -> {
                with(task as SyncLeadCommand) {
                    if (leadAccountId.isNullOrEmpty()) throw Exception("leadAccountId cannot be empty")
                }
            }
            6 -> {
                with(task as GuidTask) {
                    if (guid.isNullOrEmpty()) throw Exception("Get Lead parameters cannot be empty")
                }
            }
            7 -> {
                with(task as DeviceParams) {
                    // The checks run in order, so a missing deviceGuid is reported even when
                    // deviceName is also missing, and both failures use the same message text.
                    if (deviceGuid.isNullOrEmpty()) throw Exception("Invalid device Guid")
                    if (deviceName.isNullOrEmpty()) throw Exception("Invalid device Guid")
                }
            }
            8 -> {
                with(task as ScanLeadSubmission) {
                    // The first failing field wins, so exhibitorId 0 with an empty accountId
                    // reports "Invalid exhibitorId". Integer ids must be at least 1.
                    if (eventId.isEmpty()) throw Exception("Invalid eventId")
                    if (exhibitorId <= 0) throw Exception("Invalid exhibitorId")
                    if (accountId.isEmpty()) throw Exception("Invalid accountId")
                    if (staffId <= 0) throw Exception("Invalid staffId")
                    if (deviceGuid.isEmpty()) throw Exception("Invalid deviceGuid")
                    if (deviceName.isEmpty()) throw Exception("Invalid deviceName")
                    if (leadAccountId <= 0) throw Exception("Invalid leadAccountId")
                    if (licenseId <= 0) throw Exception("Invalid licenseId")
                    if (leadGuid.isEmpty()) throw Exception("Invalid leadGuid")
                    if (leadDateScanned.isEmpty()) throw Exception("Invalid leadDateScanned")
                }
            }
            9 -> {
                with(task as DeviceInfoSubmission) {
                    // These String fields are non-null, so only the empty string fails, and both
                    // checks share one message.
                    if (deviceGuid.isEmpty()) throw Exception("Invalid device Guid")
                    if (deviceName.isEmpty()) throw Exception("Invalid device Guid")
                }
            }
            10 -> {
                with(task as SaveLeadAnswerCommand) {
                    if (leadAccountId.isNullOrEmpty()) throw Exception("Invalid lead id")
                    // answerJson is only tested for presence; its content is not parsed here.
                    if (answerJson.isNullOrEmpty()) throw Exception("answerJson can not be empty")
                }
            }
            11 -> {
                with(task as SetLeadRatingCommand) {
                    // A rating of 0 is allowed. The rating is tested first, so rating -1 with an
                    // empty id reports "Invalid ratings".
                    if (rating < 0) throw Exception("Invalid ratings")
                    if (leadAccountId.isNullOrEmpty()) throw Exception("Invalid lead id")
                }
            }
            12 -> {
                with(task as SaveLeadCommand) {
                    // Only the presence of fn and ln is checked, fn first; codes 12 and 14 apply
                    // the same rule to different command classes.
                    if (lead.fn.isNullOrEmpty()) throw Exception("Enter First Name")
                    if (lead.ln.isNullOrEmpty()) throw Exception("Enter Last Name")
                }
            }
            13 -> {
                with(task as SetLeadTagsCommand) {
                    // isEmpty alone compiles here because leadAccountId is non-null in
                    // SetLeadTagsCommand, and code 15 follows the same pattern.
                    if (leadAccountId.isEmpty()) throw Exception("Invalid lead id")
                }
            }
            14 -> {
                with(task as UpdateLeadCommand) {
                    if (lead.fn.isNullOrEmpty()) throw Exception("Enter First Name")
                    if (lead.ln.isNullOrEmpty()) throw Exception("Enter Last Name")
                }
            }
            15 -> {
                with(task as SetLeadNotesCommand) {
                    if (leadAccountId.isEmpty()) throw Exception("Invalid lead id")
                }
            }
            16 -> {
                with(task as StateSelection) {
                    if (state.isNullOrEmpty()) {
                        // The message comes from a string resource through the application
                        // instance, so it follows the app's current locale.
                        throw Exception(EventScribeApplication.instance.getString(R.string.state_unavailable_for_selected_country))
                    }
                }
            }
            17 -> {
                with(task as LeadSyncWorker.LeadSyncWorkerType) {
                    // The event, client and lead account identifiers are read from the
                    // application's app info and account details when the action runs, not when it
                    // is created.
                    val eventID = EventScribeApplication.getAppInfo().eventID
                    val clientID = EventScribeApplication.getAppInfo().clientID
                    val leadExhibID = EventScribeApplication.getAccountDetails().leadJsonObject.leadAccount.exhibitorId
                    val leadStaffID = EventScribeApplication.getAccountDetails().accountID
                    val leadStaffAccepID = EventScribeApplication.getAccountDetails().leadJsonObject.leadAccount.staffId
                    val tracker = HashMap<String, Any?>()
                    // In the key mapping, accountId gets the account's accountID, while
                    // exhibitorId and staffId come from the lead account object.
                    tracker["eventId"] = eventID
                    tracker["clientId"] = clientID
                    tracker["accountId"] = leadStaffID
                    tracker["exhibitorId"] = leadExhibID
                    tracker["staffId"] = leadStaffAccepID
                    val data = Data.Builder().putAll(tracker).build()
                    val uris = LinkedHashSet<Constraints.ContentUriTrigger>()
                    // Requires a connected network with every other boolean requirement false; the
                    // content URI trigger set is empty on every SDK level.
                    val workConstraints = Constraints(
                            NetworkType.CONNECTED, false, false, false, false, -1L, -1L,
                            if (Build.VERSION.SDK_INT >= 24) uris.toSet() else emptySet()
                    )
                    // Starts as the scanned-lead worker and tag, so SCANNED_LEAD and any type not
                    // listed below enqueue LeadScannedSyncWorker.
                    var loadWorkRequest = e_2(LeadScannedSyncWorker::class.java)
                    var workTag: String = "LeadScannedSyncWorker"
                    when {
                        this == LeadSyncWorker.LeadSyncWorkerType.SCANNED_LEAD -> {
                            loadWorkRequest = e_2(LeadScannedSyncWorker::class.java)
                        }
                        this == LeadSyncWorker.LeadSyncWorkerType.RATING -> {
                            loadWorkRequest = e_2(LeadRatingSyncWorker::class.java)
                            workTag = "LeadRatingSyncWorker"
                        }
                        this == LeadSyncWorker.LeadSyncWorkerType.NOTES -> {
                            loadWorkRequest = e_2(LeadNotesSyncWorker::class.java)
                            workTag = "LeadNotesSyncWorker"
                        }
                        this == LeadSyncWorker.LeadSyncWorkerType.LEAD_EDIT -> {
                            loadWorkRequest = e_2(LeadProfileSyncWorker::class.java)
                            workTag = "LeadProfileSyncWorker"
                        }
                        this == LeadSyncWorker.LeadSyncWorkerType.TAGS -> {
                            loadWorkRequest = e_2(LeadTagsSyncWorker::class.java)
                            workTag = "LeadTagsSyncWorker"
                        }
                        this == LeadSyncWorker.LeadSyncWorkerType.QUESTIONS -> {
                            loadWorkRequest = e_2(LeadQuestionsSyncWorker::class.java)
                            workTag = "LeadQuestionsSyncWorker"
                        }
                    }
                    (loadWorkRequest.e as WorkSpecification).constraints = workConstraints
                    (loadWorkRequest.e as WorkSpecification).inputData = data
                    // Constraints and input data are assigned before y() is called, and its result
                    // is what gets enqueued.
                    val expensiveWorkRequest = loadWorkRequest.y()

                    // The worker tag doubles as the unique work name with ExistingWorkPolicy.KEEP,
                    // so different worker types never share a name.
                    WorkQueue
                            .getInstance(EventScribeApplication.instance)
                            .enqueueUniqueWork(workTag, ExistingWorkPolicy.KEEP, expensiveWorkRequest)
                    "Lead Sync enqueued for $workTag"
                    Logger.log()
                }
            }
            // Calls back into the scanner activity on whatever thread subscribes to the
            // Completable.
            18 -> {
                (task as LeadScannerActivity).onActionComplete()
            }
            19 -> {
                // Starts the download only when subscribed, not when the action is built.
                with(task as Downloader) {
                    startDownload()
                }
            }
            20 -> {
                // An empty phoneNumber passes isDigitsOnly, and then toBigInteger throws
                // NumberFormatException instead of the "Invalid Number" Exception.
                with(task as PhoneNumberInput) {
                    // Signs and separators fail isDigitsOnly. Digit strings of any length are
                    // compared as whole numbers, and "0" fails the positive check.
                    if (!TextUtils.isDigitsOnly(phoneNumber) || phoneNumber.toBigInteger().signum() <= 0)
                        throw Exception("Invalid Number")
                }
            }
            21 -> {
                // Publishes a LOADING Resource with both other arguments null. The cast to
                // BehaviorSubject<Any> is unchecked, so the subject's declared element type is not
                // verified.
                with(task as StatusPublisher) {
                    (this.behaviorSubject as BehaviorSubject<Any>).onNext(
                            ResultState(Result.Status.LOADING, null, null)
                    )
                }
            }
            else -> {
                // Every code not listed, including negative codes and any above 21, posts the task
                // to the default greenrobot EventBus, so the task must be a ContainerEvent.
                with(task as Container) {
                    EventDispatcher.getDefault().post(this)
                }
            }
        }
    }
}
