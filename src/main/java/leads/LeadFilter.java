/*
 * Filters a list of team members by search text. It joins each member's first and last name,
 * position and organization with spaces, then keeps the members whose joined text contains the
 * query, comparing both in lower case for the device locale.
 */
package leads;

import com.velnevio.mydefaultpname.team_members.TeamMember;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Kind 9: keeps the team members whose name, position or organization contains the text. */
public final class LeadFilter {
	public final int kind;

	public LeadFilter(int kind) {
		this.kind = kind;
	}

	public List<Object> filter(List<?> items, String text) {
		List<Object> result = new ArrayList<>();
		String q = text.toLowerCase(Locale.getDefault());
		for (Object item : items) {
			// Every element of items must be a TeamMember, or this cast throws ClassCastException.
			TeamMember member = (TeamMember) item;
			// The fields are joined with single spaces, so a query that spans two fields still
			// matches: "ann lee" matches first name "Ann" and last name "Lee".
			String values = member.getFirstName() + " " + member.getLastName() + " " + member.getPosition() + " "
					+ member.getOrganization();
			if (values.toLowerCase(Locale.getDefault()).contains(q)) {
				result.add(item);
			}
		}
		return result;
	}
}
