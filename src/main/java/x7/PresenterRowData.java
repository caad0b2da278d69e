package x7;

/** One presenter row of the poster screen. photoUrl is "" when the presenter has no photo. */
public final class PresenterRowData {
	public final String role;
	public final String fullName;
	public final String org;
	public final String photoUrl;
	public final String firstName;
	public final String middleInitial;
	public final String lastName;
	public final String pronouns;

	public PresenterRowData(String role, String fullName, String org, String photoUrl, String firstName,
			String middleInitial, String lastName, String pronouns) {
		this.role = role;
		this.fullName = fullName;
		this.org = org;
		this.photoUrl = photoUrl;
		this.firstName = firstName;
		this.middleInitial = middleInitial;
		this.lastName = lastName;
		this.pronouns = pronouns;
	}
}
