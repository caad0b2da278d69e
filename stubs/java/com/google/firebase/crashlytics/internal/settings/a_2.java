// Stands in for com.google.firebase.crashlytics.internal.settings.Settings.
package com.google.firebase.crashlytics.internal.settings;

public class a_2 extends Settings {

    public a_2(long expiresAtMillis, SessionData sessionData, FeatureFlagData featureFlagData,
            int settingsVersion, int cacheDuration, double onDemandUploadRatePerMinute,
            double onDemandBackoffBase, int onDemandBackoffStepDurationSeconds) {
        super(expiresAtMillis, sessionData, featureFlagData, settingsVersion, cacheDuration,
                onDemandUploadRatePerMinute, onDemandBackoffBase, onDemandBackoffStepDurationSeconds);
    }
}
