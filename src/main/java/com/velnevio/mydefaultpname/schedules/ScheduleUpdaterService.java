package com.velnevio.mydefaultpname.schedules;

import android.app.Service;
import android.content.Intent;

import com.velnevio.mydefaultpname.service.BaseService;

import events.RefreshScheduleEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Started after a schedule sync with the ids whose slides or pscusu changed; asks the open screen
 * to reload when any did, then stops.
 */
public class ScheduleUpdaterService extends BaseService {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		if (intent != null && (hasIds(intent.getStringArrayListExtra("scheduleIds"))
				|| hasIds(intent.getStringArrayListExtra("updatedScheduleIds")))) {
			EventBus.getDefault().post(new RefreshScheduleEvent());
		}
		stopSelf(startId);
		return Service.START_NOT_STICKY;
	}

	private static boolean hasIds(List<String> ids) {
		return ids != null && !ids.isEmpty();
	}
}
