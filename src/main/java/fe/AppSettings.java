/*
 * Holds one parsed crash-report settings document as final values, and is the type that
 * SettingsLoader.parseSettings returns. Callers read the expiry, the session data, the feature
 * switches and the on-demand upload and backoff numbers from it.
 */
package fe;

import app.display.ColorBorder;

/** Crash report settings read from JSON, valid until expiresAt (ms). */
public final class AppSettings {
    public final long expiresAt;
    public final ColorBorder sessionData;
    public final ReportFeatures features;
    /**
     * The rate and the two backoff fields together set how often on-demand reports may be
     * uploaded.
     */
    public final double onDemandUploadRatePerMinute;
    public final double onDemandBackoffBase;
    public final int onDemandBackoffStepDurationSeconds;

    public AppSettings(long expiresAt, ColorBorder sessionData, ReportFeatures features, double onDemandUploadRatePerMinute,
            double onDemandBackoffBase, int onDemandBackoffStepDurationSeconds) {
        this.expiresAt = expiresAt;
        this.sessionData = sessionData;
        this.features = features;
        this.onDemandUploadRatePerMinute = onDemandUploadRatePerMinute;
        this.onDemandBackoffBase = onDemandBackoffBase;
        this.onDemandBackoffStepDurationSeconds = onDemandBackoffStepDurationSeconds;
    }
}
