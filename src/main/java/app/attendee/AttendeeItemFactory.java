/*
 * Builds the list row object for one data item, choosing the row type by the kind fixed at
 * construction: attendee, who's-who, booth, player, photo or, for any other kind, app info. Each
 * branch casts obj to its expected class, so a caller must pass an item that matches kind or a
 * ClassCastException is thrown. The row id and conference given to the constructor go to the base
 * item and are reused for every row this factory builds.
 */
package app.attendee;

import app.apps.AppInfoRow;
import app.background.InfoElementHolder;
import listableitems.BookmarkItem;
import app.photos.PhotoRow;
import app.players.PlayerRow;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.photos.PhotoData;
import com.velnevio.mydefaultpname.tasks.players.PlayerData;
import com.velnevio.mydefaultpname.whoswho.WhoData;

public final class AttendeeItemFactory extends BookmarkItem {

	public final int kind;

	public AttendeeItemFactory(int rowId, int itemKind, Conference conference) {
		super(rowId, conference);
		this.kind = itemKind;
	}

	@Override
	public final BookmarkItem createItem(Object obj) {
		// Kinds 0 to 4 each have a branch, and any other value, negative ones included, falls to
		// the app info row.
		switch (kind) {
			case 0:
				AttendeeData attendee = (AttendeeData) obj;
				return new InfoElementHolder(attendee, conference, rowId, 5);
			case 1:
				WhoData who = (WhoData) obj;
				return new InfoElementHolder(who, conference, rowId, 6);
			case 2:
				BoothData booth = (BoothData) obj;
				InfoElementHolder boothHolder = new InfoElementHolder(rowId, 9, conference);
				boothHolder.element = booth;
				return boothHolder;
			case 3:
				PlayerData player = (PlayerData) obj;
				PlayerRow playerRow = new PlayerRow(rowId, conference);
				playerRow.taskLabel = null;
				playerRow.player = player;
				// the label is the 14th entry of the event's tasks text, empty if missing
				String[] taskTexts = conference.getConfig().getTasksText().split("@@@");
				String taskLabel = "";
				// When the split gives fewer than 14 pieces, the index throws and is caught, so
				// the label stays empty instead of failing the row; for example, "a@@@b" splits
				// into two pieces and leaves the label blank.
				try {
					taskLabel = taskTexts[13].trim();
				} catch (Exception e) {
				}
				playerRow.taskLabel = taskLabel;
				return playerRow;
			case 4:
				PhotoData photo = (PhotoData) obj;
				return new PhotoRow(photo, rowId);
			default:
				AppInfo info = (AppInfo) obj;
				AppInfoRow appInfoRow = new AppInfoRow(rowId);
				appInfoRow.appInfo = info;
				return appInfoRow;
		}
	}
}
