package timing;

import android.content.Intent;

import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.service.BaseIntentService;

import navigation.PresentationNavigator;

/** Stores how long a screen was shown as a "LogData" report of its event. */
public class ScreenTimeService extends BaseIntentService {

    public ScreenTimeService() {
        super("ScreenTimeService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        if (intent == null) {
            return;
        }
        ReportingData data = new ReportingData();
        data.setAppEventID(intent.getStringExtra("eventId"));
        data.setDataId(intent.getStringExtra("screenName"));
        data.setDataType("LogData");
        data.setExtraData(String.valueOf(intent.getLongExtra("duration", 0L)));
        PresentationNavigator.report(data);
    }
}
