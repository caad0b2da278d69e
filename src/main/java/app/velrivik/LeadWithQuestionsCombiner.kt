/*
 * Combines a Lead with its question list into a LeadProfileData, adding the event id and the lead
 * capture and email form ids. Those ids are read from application-wide state at the moment apply
 * runs.
 */
package app.velrivik

import app.leadprofile.LeadProfileData
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Combines a lead and its questions with the current event and form ids.
 */

object LeadWithQuestionsCombiner : BiFunction<kotlin.Any, kotlin.Any, kotlin.Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(leadValue: kotlin.Any, questionsValue: kotlin.Any): kotlin.Any {
        val lead = leadValue as Lead
        // A value that is not a list throws ClassCastException, and the element types are not
        // checked.
        val questions = questionsValue as MutableList<kotlin.Any>
        // apply throws NullPointerException when no event id is set, because eventID is asserted
        // non-null when it is passed below.
        val eventID = EventScribeApplication.getAppInfo().eventID
        val leadCaptureFormId = EventScribeApplication.getAccountDetails().leadJsonObject.forms.leadCaptureFormId
        val leadEmailFormId = EventScribeApplication.getAccountDetails().leadJsonObject.forms.leadEmailFormId
        return LeadProfileData(
            lead,
            questions,
            eventID!!,
            leadCaptureFormId.toString(),
            leadEmailFormId.toString(),
        )
    }
}
