package app.data.dao

import android.content.Context
import app.database.DataLoader
import app.database.EventDatabaseHelper
import com.velnevio.mydefaultpname.ProfileLocations.Country
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.banners.BannerData
import com.velnevio.mydefaultpname.booths.hub.ExpoScheduleData
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesData
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.container.ContainerInfo
import com.velnevio.mydefaultpname.feed.FeedData
import com.velnevio.mydefaultpname.home.HomeScreenWidget
import com.velnevio.mydefaultpname.janus.JanusMyAppsData
import com.velnevio.mydefaultpname.maps.MapData
import com.velnevio.mydefaultpname.meeting.MeetingData
import com.velnevio.mydefaultpname.messages.MessageData
import com.velnevio.mydefaultpname.news.NewsData
import com.velnevio.mydefaultpname.pages.PageData
import com.velnevio.mydefaultpname.presentations.slides.NotesData
import com.velnevio.mydefaultpname.reporting.ReportingData
import com.velnevio.mydefaultpname.reporting.TimeSaver
import com.velnevio.mydefaultpname.schedules.ScheduleData
import com.velnevio.mydefaultpname.settings.SettingsInfo
import com.velnevio.mydefaultpname.sponsors.SponsorData
import com.velnevio.mydefaultpname.surveys.SurveyData
import com.velnevio.mydefaultpname.surveys.questions.QuestionData
import com.velnevio.mydefaultpname.surveys.questions.responses.QuestionResponseData
import com.velnevio.mydefaultpname.sync.SyncFile
import com.velnevio.mydefaultpname.sync.SyncParam
import com.velnevio.mydefaultpname.todos.TodoData
import com.velnevio.mydefaultpname.tracks.TrackData
import com.j256.ormlite.dao.Dao

class TypedDaoProvider(context: Context, val daoType: Int) : DataLoader(context) {

    // Type 5 has no DAO of its own
    @JvmField var dao: Dao<*, *>? = when (daoType) {
        // This initializer runs after DataLoader's constructor, so helper must already hold an
        // EventDatabaseHelper by then. Any other helper makes the cast throw ClassCastException,
        // and construction fails.
        1 -> (helper as EventDatabaseHelper).daoOf<Dao<TrackData, *>, TrackData>(TrackData::class.java)
        2 -> (helper as EventDatabaseHelper).daoOf<Dao<LeadEntity, *>, LeadEntity>(LeadEntity::class.java)
        3 -> (helper as EventDatabaseHelper).daoOf<Dao<MapData, *>, MapData>(MapData::class.java)
        4 -> (helper as EventDatabaseHelper).daoOf<Dao<AccountDetails, *>, AccountDetails>(AccountDetails::class.java)
        5 -> null
        6 -> (helper as EventDatabaseHelper).daoOf<Dao<ConfigInfo, *>, ConfigInfo>(ConfigInfo::class.java)
        7 -> (helper as EventDatabaseHelper).daoOf<Dao<ContainerInfo, *>, ContainerInfo>(ContainerInfo::class.java)
        8 -> (helper as EventDatabaseHelper).daoOf<Dao<FeedData, *>, FeedData>(FeedData::class.java)
        // Types 9 and 10 take the helper from EventDatabaseHelper.getInstance(context) instead of
        // casting the inherited helper, so they do not depend on what DataLoader stored.
        9 -> EventDatabaseHelper.getInstance(context).daoOf<Dao<HomeScreenWidget, *>, HomeScreenWidget>(HomeScreenWidget::class.java)
        10 -> EventDatabaseHelper.getInstance(context).daoOf<Dao<JanusMyAppsData, *>, JanusMyAppsData>(JanusMyAppsData::class.java)
        11 -> (helper as EventDatabaseHelper).daoOf<Dao<MeetingData, *>, MeetingData>(MeetingData::class.java)
        12 -> (helper as EventDatabaseHelper).daoOf<Dao<NotesData, *>, NotesData>(NotesData::class.java)
        13 -> (helper as EventDatabaseHelper).daoOf<Dao<MessageData, *>, MessageData>(MessageData::class.java)
        14 -> (helper as EventDatabaseHelper).daoOf<Dao<ReportingData, *>, ReportingData>(ReportingData::class.java)
        15 -> (helper as EventDatabaseHelper).daoOf<Dao<TimeSaver, *>, TimeSaver>(TimeSaver::class.java)
        16 -> (helper as EventDatabaseHelper).daoOf<Dao<BannerData, *>, BannerData>(BannerData::class.java)
        17 -> (helper as EventDatabaseHelper).daoOf<Dao<ScheduleData, *>, ScheduleData>(ScheduleData::class.java)
        18 -> (helper as EventDatabaseHelper).daoOf<Dao<SettingsInfo, *>, SettingsInfo>(SettingsInfo::class.java)
        19 -> (helper as EventDatabaseHelper).daoOf<Dao<SponsorData, *>, SponsorData>(SponsorData::class.java)
        20 -> (helper as EventDatabaseHelper).daoOf<Dao<SurveyData, *>, SurveyData>(SurveyData::class.java)
        21 -> (helper as EventDatabaseHelper).daoOf<Dao<QuestionData, *>, QuestionData>(QuestionData::class.java)
        22 -> (helper as EventDatabaseHelper).daoOf<Dao<ExpoScheduleData, *>, ExpoScheduleData>(ExpoScheduleData::class.java)
        23 -> (helper as EventDatabaseHelper).daoOf<Dao<NewsData, *>, NewsData>(NewsData::class.java)
        24 -> (helper as EventDatabaseHelper).daoOf<Dao<QuestionResponseData, *>, QuestionResponseData>(QuestionResponseData::class.java)
        25 -> (helper as EventDatabaseHelper).daoOf<Dao<PageData, *>, PageData>(PageData::class.java)
        26 -> (helper as EventDatabaseHelper).daoOf<Dao<SyncFile, *>, SyncFile>(SyncFile::class.java)
        27 -> (helper as EventDatabaseHelper).daoOf<Dao<SyncParam, *>, SyncParam>(SyncParam::class.java)
        28 -> (helper as EventDatabaseHelper).daoOf<Dao<Country, *>, Country>(Country::class.java)
        // Type 29 is the last explicit entry here, and getIdColumn has no entry for it, so its
        // column comes from that else branch: "notesID".
        29 -> (helper as EventDatabaseHelper).daoOf<Dao<ExhibitorNotesData, *>, ExhibitorNotesData>(ExhibitorNotesData::class.java)
        else -> (helper as EventDatabaseHelper).daoOf<Dao<TodoData, *>, TodoData>(TodoData::class.java)
    }

    /**
     * Returns the field as it is now, so callers receive whatever was last assigned to dao,
     * including the null kept for type 5.
     */
    override fun getDao(): Dao<*, *>? = dao

    /**
     * Column names are looked up on each call and do not depend on dao; type 5 still reports "id"
     * although it has no DAO.
     */
    override fun getIdColumn(): String? = when (daoType) {
        0 -> "guid"
        1 -> "t"
        2 -> "accountID"
        3 -> "id"
        4 -> "id"
        5 -> "id"
        6 -> "id"
        7 -> "id"
        8 -> "guid"
        9 -> "id"
        10 -> "janusEventId"
        11 -> "id"
        12 -> "id"
        13 -> "id"
        14 -> "id"
        15 -> "id"
        16 -> "id"
        17 -> "scheduleID"
        18 -> "id"
        19 -> "id"
        20 -> "sID"
        21 -> "qID"
        22 -> "id"
        23 -> "id"
        24 -> "id"
        25 -> "id"
        // Types 26 and 27 have a DAO but no identifier column, so callers receive null for both.
        26 -> null
        27 -> null
        28 -> "id"
        else -> "notesID"
    }
}
