package pb;

/** Where a settings document was read from. */
public interface SettingsSource {
}
