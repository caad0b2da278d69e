/*
 * Drives the schedule sync for one conference. isRequired decides whether a fetch is needed,
 * getUrl builds the download address, and createHandler supplies a ScheduleParser to store the
 * feed. run works on the stored data: it rebuilds each presentation's comma-separated author list
 * from the presenter and schedule tables, then sets every presenter's ARS flag from their
 * presentations. At the end it records the config's schedule zip so a later isRequired can skip
 * the same one.
 */
package app.schedules;

import android.database.DatabaseUtils;

import prefs.Analytics;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterRepository;

import app.database.DataLoader;
import app.database.QueryParams;
import app.sync.BaseSyncTask;
import app.ui.StringAppender;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Task for downloading, parsing and storing schedule file
 */
public final class ScheduleSyncTask extends BaseSyncTask {

    /**
     * One builder is reused for every presentation in run and emptied before each author list is
     * built.
     */
    public final StringBuilder authorsBuilder = new StringBuilder();

	public ScheduleSyncTask(Conference conference) {
		super(conference);
	}

    /**
     * The stored "scheduleZip" is written only after run() finishes, so a sync that
     * fails earlier leaves the old value and is retried. A matching zip skips the sync; otherwise
     * it runs only if the config has presentations.
     */
    @Override
    public final boolean isRequired() {
        if (com.bumptech.glide.c_2.F(conference.getConfig().getScheduleZip()) &&
                Analytics.getString("scheduleZip").equals(conference.getConfig().getScheduleZip())) {
            return false;
        }
        return conference.getConfig().hasPresentations();
    }

    @Override
	public final void run() {
        //calculate presentation authors string
        DataLoader presentationLoader = new PresentationDao(EventScribeApplication.instance, conference);
        QueryParams params = new QueryParams();
        // Only this event's presentations get their author lists rebuilt.
        params.addEquals("appEventID", conference.getEventId());
        Iterable<PresentationData> localPresentations = presentationLoader.query(params);
        for (PresentationData presentationData : localPresentations) {
            Presentation presentation = new Presentation(presentationData, conference);
            presentation.initPresentationValues();
            // The raw SQL joins PresenterData to ScheduleData on presenter id for this
            // presentation and event. It returns distinct full names ordered by
            // schedulePresenterOrder as an integer, then by last name. Both ids are quoted with
            // sqlEscapeString.
            List<String[]> data2 = presentationLoader.queryRaw("select distinct(" + "PresenterFullName" + ") from " +
                    "PresenterData" + ", " + "ScheduleData" + " where " +
                    "scheduleData" + "." + "SchedulePresentationID" + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(presentation.getId())) + " and " +
                    "scheduleData" + "." + "SchedulePresenterID" + " = " +
                    "presenterData" + "." +
                    "PresenterID" + " and PresenterData.appEventID = " + DatabaseUtils.sqlEscapeString(String.valueOf(conference.getEventId())) + " order by CAST(" + "ScheduleData" + "." + "schedulePresenterOrder" + " AS INTEGER), " + "PresenterData" + "." + "presenterLastName" + "");

            authorsBuilder.setLength(0);
            boolean firstAuthor = true;
            // The names are joined with ", ". For example, rows "Ann Lee" and "Bo Kim" give "Ann
            // Lee, Bo Kim", and no rows give an empty string.
            for (String[] resultArray : data2) {
                if (firstAuthor) {
                    authorsBuilder.append(resultArray[0]);
                    firstAuthor = false;
                } else {
                    authorsBuilder.append(", ");
                    authorsBuilder.append(resultArray[0]);
                }
            }
            presentationData.setAuthorsDisplay(authorsBuilder.toString());
            // Each presentation is written back even when its author string has not changed.
            presentationLoader.update(presentationData);
        }

        //calculate ARS status
        PresenterRepository presenterRepo = new PresenterRepository(EventScribeApplication.instance, conference);
        Iterable<PresentationData> presentationData = new PresentationDao(EventScribeApplication.instance, conference).queryAll();
        // Holds the ids of presenters already marked as ARS speakers.
        List<String> presentersWithUpdatedArsStatus = new ArrayList<>();
        for (PresentationData fullRequestData: presentationData){
            List<PresenterData> presenters = (List<PresenterData>) presenterRepo.queryByPresentation(
                    fullRequestData.getId(), conference.getAccount().getAppClientID(),
                    conference.getAccount().getAppEventID()).presenters;
            for (PresenterData presenter: presenters){
                // Avoid updating same data twice
                if (presentersWithUpdatedArsStatus.contains(presenter.getId())){
                    continue;
                }

                if (fullRequestData.getHasArs()){
                    presenter.setARSSpeaker(true);
                    presentersWithUpdatedArsStatus.add(presenter.getId());
                } else {
                    presenter.setARSSpeaker(false);
                }
                presenterRepo.update(presenter);
            }
        }


        // The zip is stored under the same c_2.F check that isRequired uses, so a value that check
        // rejects is never saved.
        if (com.bumptech.glide.c_2.F(conference.getConfig().getScheduleZip())) {
            Analytics.putString("scheduleZip", conference.getConfig().getScheduleZip());
        }
    }

	@Override
	public final String getUrl() {
		String urlStr;
        //check if config contains schedule url
        if (com.bumptech.glide.c_2.F(conference.getConfig().getScheduleZip())) {
            urlStr = conference.getConfig().getScheduleZip();
        } else {
            String baseUrl = baseUrl();
            String eventId = urlEventId();
            String clientId = urlClientId();
            String uto = encodeParam(conference.getConfig().getUto());
            String accountId = encodeParam(conference.getAccount().getAccountID());
            String aal = encodeParam(conference.getAccount().getAccountAccessLevel());
            String aucmp3 = encodeParam(conference.getAccount().getAccountUCodesMp3());
            String aucpdf = encodeParam(conference.getAccount().getAccountUCodesPDF());
            StringBuilder builder = new StringBuilder();
            builder.append(baseUrl);
            builder.append("/app/schedules/dockingSchedule2018-01.asp?EventID=");
            builder.append(eventId);
            builder.append("&ClientID=");
            builder.append(clientId);
            StringAppender.append(builder, "&UTO=", uto, "&AccountID=", accountId);
            StringAppender.append(builder, "&aal=", aal, "&aucmp3=", aucmp3);
            builder.append("&Aucpdf=");
            builder.append(aucpdf);
            builder.append("&version=4ed8f716d&source=android");

            urlStr = builder.toString();
        }
		return urlStr;
	}

	@Override
	public final DefaultHandler createHandler() {
		// Each call returns a new parser bound to the application context and this conference.
		return new ScheduleParser(EventScribeApplication.instance, conference);
	}
}
