package app.contacts;

/** A person's contact card as the secondary menu shares it; a hidden field is left null or "". */
public class ContactProfile {
	public String firstName;
	public String middleName;
	public String lastName;
	public String teamMemberType;
	/** The sender's greeting that opens the shared card. */
	public String message;
	public String bio;
	public String email;
	public String cellPhone;
	public String officePhone;
	public String organization;
	public String position;
	public String username;
	public String harvesterId;
	public String accountId;
	public String facebook;
	public String linkedIn;
	public String twitter;
	public String blog;
	public String website;
	public String website2;
	public String city;
	public String state;

	/** A poster presenter's card; phones stay only for role "6" or a role boostPresenterPhoneRoles lists. */
	public static ContactProfile ofPosterPresenter(String firstName, String lastName, String bio, String cellPhone,
			String organization, String position, String username, String harvesterId, String facebook, String email,
			String linkedIn, String twitter, String website, String website2,
			com.velnevio.mydefaultpname.account.AccountRoles roles) {
		ContactProfile profile = new ContactProfile();
		profile.firstName = firstName;
		profile.lastName = lastName;
		profile.bio = bio;
		profile.cellPhone = cellPhone;
		profile.organization = organization;
		profile.position = position;
		profile.username = username;
		profile.harvesterId = harvesterId;
		profile.facebook = facebook;
		profile.email = email;
		profile.linkedIn = linkedIn;
		profile.twitter = twitter;
		profile.website = website;
		profile.website2 = website2;
		if (!"6".equals(roles.role) && !roles.settings.boostPresenterPhoneRoles.contains(roles.role)) {
			profile.cellPhone = "";
			profile.officePhone = "";
		}
		return profile;
	}
}
