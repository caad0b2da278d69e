/*
 * Filters team members by typed text. A member is kept when any one of five fields contains the
 * text, with case folded in the device locale.
 */
package listfilter;

import com.velnevio.mydefaultpname.team_members.TeamMember;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Kind 9: the team members whose name, organization, position or type contains the typed text, ignoring case. */
public final class ListFilter {
	public final int kind;

	public ListFilter(int kind) {
		this.kind = kind;
	}

	public List<TeamMember> filter(List<TeamMember> members, CharSequence text) {
		// The query is lower-cased once, in the same locale that is used for each field below.
		String query = text.toString().toLowerCase(Locale.getDefault());
		List<TeamMember> kept = new ArrayList<>();
		for (TeamMember member : members) {
			for (String value : new String[] {member.getFirstName(), member.getLastName(), member.getOrganization(),
					member.getPosition(), member.getTeamMemberType()}) {
				// Null fields are skipped. The break adds a member only once even when several
				// fields match, as "an" does in both "Ann" and "Dean". An empty query keeps every
				// member that has at least one non-null field.
				if (value != null && value.toLowerCase(Locale.getDefault()).contains(query)) {
					kept.add(member);
					break;
				}
			}
		}
		return kept;
	}
}
