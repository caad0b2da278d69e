package app.leadprofile;

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead;

import java.util.List;

/** What the lead profile screen shows: the lead, the event's lead questions and form ids. */
public final class LeadProfileData {
    public final Lead lead;
    public final List<Object> questions;
    public final String eventID;
    public final String leadCaptureFormId;
    public final String leadEmailFormId;

    public LeadProfileData(Lead lead, List<Object> questions, String eventID, String leadCaptureFormId, String leadEmailFormId) {
        this.lead = lead;
        this.questions = questions;
        this.eventID = eventID;
        this.leadCaptureFormId = leadCaptureFormId;
        this.leadEmailFormId = leadEmailFormId;
    }
}
