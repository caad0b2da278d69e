/*
 * Turns a booth's current bookmark state into a stored sync record. It builds a "BoothSyncable"
 * SyncData keyed by the booth id, plus SyncParam rows for account credentials, event, booth,
 * bookmark flag and timestamp. The record is saved through the PosterImageUrlFactory and each
 * parameter through the TypedDaoProvider.
 */
package app.booths;

import app.data.dao.TypedDaoProvider;
import app.sync.PosterImageUrlFactory;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncParam;

import java.util.ArrayList;

public final class BoothSyncer {

	public final PosterImageUrlFactory syncService;
	public final TypedDaoProvider syncTracker;
	public final AccountDetails accountDetails;

	public BoothSyncer(PosterImageUrlFactory syncService,
					   TypedDaoProvider syncTracker, AccountDetails accountDetails) {
		this.syncService = syncService;
		this.syncTracker = syncTracker;
		this.accountDetails = accountDetails;
	}

	public void sync(BoothData booth) {
		SyncData syncObj = new SyncData();

		syncObj.setDataId(booth.getBoothID());
		syncObj.setDataType("BoothSyncable");

		ArrayList params = new ArrayList<>(5);

		params.add(new SyncParam(syncObj, "accountID",
				accountDetails.getAccountID()));

		params.add(new SyncParam(syncObj, "accountKey",
				accountDetails.getAccountKey()));

		params.add(new SyncParam(syncObj, "eventId",
				accountDetails.getAccountEventID()));

		params.add(new SyncParam(syncObj, "boothId",
				booth.getBoothID()));

		// isScheduled takes the bookmarked flag as currently stored, so callers must set it before
		// calling sync.
		params.add(new SyncParam(syncObj, "isScheduled",
				booth.getBookmarked()));

		// Unix time in whole seconds, sent as a string.
		params.add(new SyncParam(syncObj, "date",
				"" + (System.currentTimeMillis() / 1000L)));

		// The SyncData is saved before its params, each of which was built with a reference to it.
		syncService.save(syncObj);

		for (int i = 0; i < params.size(); i++) {
			SyncParam param = ((SyncParam) params.get(i));
			syncTracker.save(param);
		}
	}
}
