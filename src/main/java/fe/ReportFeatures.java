/*
 * Stores three independent crash-report switches, carried in AppSettings.features, with no checks
 * of its own.
 */
package fe;

/** Which crash report features the settings turn on. */
public final class ReportFeatures {
    public final boolean collectReports;
    public final boolean collectAnrs;
    public final boolean collectBuildIds;

    public ReportFeatures(boolean collectReports, boolean collectAnrs, boolean collectBuildIds) {
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
        this.collectBuildIds = collectBuildIds;
    }
}
