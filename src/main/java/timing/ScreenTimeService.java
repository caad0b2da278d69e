package timing;

import android.content.Intent;

import app.data.dao.TypedDaoProvider;

import com.velnevio.mydefaultpname.reporting.TimeSaver;
import com.velnevio.mydefaultpname.service.BaseIntentService;

/** Stores how long a screen was shown as time spent in its event, which the usage report sums. */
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
        TimeSaver time = new TimeSaver();
        time.setAppEventID(intent.getStringExtra("eventId"));
        time.setElapsedTime(intent.getLongExtra("duration", 0L));
        new TypedDaoProvider(this, 15).create(time);
    }
}
