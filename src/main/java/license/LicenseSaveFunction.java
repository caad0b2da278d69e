package license;

/**
 * Posted when the Janus event list was downloaded again from the settings screen.
 */
public class LicenseSaveFunction {
}
