package util;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoInternetException;

import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.velrivik.ValidationAction;

import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker;

import io.reactivex.rxjava3.core.Completable;

import java.util.concurrent.ExecutionException;

/** The check that a lead request runs before it goes to the server. */
public final class AnnotationRenderer {

	private AnnotationRenderer() {
	}

	/** Completes when the device is online, else fails with NoInternetException (callers then save offline). */
	public static Completable checkReady() {
		return Completable.fromAction(() -> {
			if (!rendering.AnnotationRenderer.isOnline(EventScribeApplication.instance)) {
				throw new NoInternetException();
			}
		});
	}

	/** Queues the upload of the scans still waiting for the server (the scanned-lead sync worker). */
	public static Completable pushPendingLeads() {
		return Completable.fromAction(new ValidationAction(LeadSyncWorker.LeadSyncWorkerType.SCANNED_LEAD, 17));
	}

	/** True while that upload is queued or running, so the list is not reloaded over it. */
	public static boolean isRefreshMustWait(Context context) {
		try {
			for (WorkInfo info : WorkManager.getInstance(context).getWorkInfosForUniqueWork("LeadScannedSyncWorker").get()) {
				if (!info.getState().isFinished()) {
					return true;
				}
			}
		} catch (ExecutionException | InterruptedException e) {
			return false;
		}
		return false;
	}
}
