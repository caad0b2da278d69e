/*
 * Immutable holder of one person's contact fields. The eight-argument constructor delegates to the
 * full one with pronouns set to null.
 */
package contacts;

/** A person to add to the device's contacts. */
public final class ContactData {
	/**
	 * No argument is checked, so any field may be null. All fields are final and set only in the
	 * constructor.
	 */
	public final String name;
	public final String cellPhone;
	public final String officePhone;
	public final String photo;
	public final String email;
	public final String address;
	public final String organization;
	public final String position;
	public final String pronouns;

	public ContactData(String name, String cellPhone, String officePhone, String photo, String email, String address,
			String organization, String position) {
		this(name, cellPhone, officePhone, photo, email, address, organization, position, null);
	}

	public ContactData(String name, String cellPhone, String officePhone, String photo, String email, String address,
			String organization, String position, String pronouns) {
		this.name = name;
		this.cellPhone = cellPhone;
		this.officePhone = officePhone;
		this.photo = photo;
		this.email = email;
		this.address = address;
		this.organization = organization;
		this.position = position;
		this.pronouns = pronouns;
	}
}
