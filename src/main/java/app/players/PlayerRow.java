package app.players;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.tasks.players.PlayerData;

import listableitems.BookmarkItem;

/** A leaderboard row: its place, the player's photo, name and pronouns, and the points under the tasks' label. */
public final class PlayerRow extends BookmarkItem {

	public String taskLabel;
	public PlayerData player;

	public PlayerRow(int rowId, Conference conference) {
		super(rowId, conference);
	}
}
