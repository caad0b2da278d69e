package contact;

import java.io.Serializable;

/** The exhibitor staff member shown on the staff screen, as its contact buttons use it. */
public class ExpoContact implements Serializable {
	public String firstName;
	public String lastName;
	public String bio;
	public String email;
	public String contactEmail;
	public String phone;
	public String title;
	public String company;
}
