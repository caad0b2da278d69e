package leaddata;

import lombok.Getter;
import lombok.Setter;

/** The lead-retrieval licence held at an event. */
@Getter
@Setter
public class LicenseData {

	private int licenseId;
}
