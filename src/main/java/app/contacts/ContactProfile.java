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
}
