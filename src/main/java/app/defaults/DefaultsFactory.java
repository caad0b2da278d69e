/*
 * Singleton provider whose get returns the preferences object from Analytics.getPreferences on
 * every call, with no caching here.
 */
package app.defaults;

import app.di.Provider2;

import prefs.Analytics;

/**
 * Provides the app's preferences file.
 */
public final class DefaultsFactory implements Provider2 {
    public static final DefaultsFactory INSTANCE = new DefaultsFactory();

    private DefaultsFactory() {
    }

    @Override
    public final Object get() {
        return Analytics.getPreferences();
    }
}
