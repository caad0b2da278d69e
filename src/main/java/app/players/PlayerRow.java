/*
 * Feeds a BookmarkItem leaderboard row from the PlayerData in player, which every getter except
 * the position ones reads, so it must be set before the row is shown. The position label is the
 * number passed in, unchanged. The icon image URL is the player's photo.
 */
package app.players;

import android.view.View;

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

	@Override
	public String getTitle() {
		return player.getFn() + " " + player.getLn();
	}

	@Override
	public String getPrefixAnnotation() {
		return player.getPronouns();
	}

	@Override
	public boolean hasPosition() {
		return true;
	}

	@Override
	public String getPositionLabel(int position) {
		return String.valueOf(position);
	}

	@Override
	public boolean hasSubhead() {
		return true;
	}

	@Override
	public String getSubheadLabel() {
		// With 12 points and an empty taskLabel the joined text is "12 ", and trim leaves "12", so
		// no stray space shows.
		return (player.getPoints() + " " + taskLabel).trim();
	}

	@Override
	public int getIconVisibility() {
		// INVISIBLE keeps the icon's space in the layout while GONE removes it, so rows with a
		// photo keep the icon's slot.
		return hasIconImage() ? View.INVISIBLE : View.GONE;
	}

	@Override
	public boolean hasIconImage() {
		return com.bumptech.glide.c_2.F(player.getPhoto());
	}

	@Override
	public String getIconImageUrl() {
		return player.getPhoto();
	}
}
