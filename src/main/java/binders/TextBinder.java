/*
 * Sets a row's text view to the member's first and last names joined by a space.
 */
package binders;

import android.view.View;
import android.widget.TextView;

import app.recycler.ViewBinder;

import com.velnevio.mydefaultpname.team_members.TeamMember;

/** A team member row's title: first and last name. */
public final class TextBinder implements ViewBinder {
	@Override
	public void bind(View view, Object data, int position) {
		// trim drops the space left at an edge when one name is empty, so "" and "Lee" give "Lee".
		TeamMember member = (TeamMember) data;
		((TextView) view).setText(strings.StringUtils.concat(member.getFirstName(), " ", member.getLastName()).trim());
	}

	@Override
	public void bound(View view) {
	}
}
