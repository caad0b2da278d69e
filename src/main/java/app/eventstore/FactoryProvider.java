/*
 * Supplies event-store dependencies by kind: a fixed name string, the schema version, the default
 * config, or one of two ClockSource variants. Any other kind gets a wrapper around a single-thread
 * executor.
 */
package app.eventstore;

import java.util.concurrent.Executors;

import javax.inject.Provider;

import exec.ExecutorWrapper;
import timing.ClockSource;

public final class FactoryProvider implements Provider {
    // Selects which value get() supplies
    public final int kind;

    public FactoryProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return "com.google.android.datatransport.events";
            case 1:
                return DatabaseSchema.VERSION;
            case 2:
                return EventStoreConfig.DEFAULT_CONFIG;
            case 3:
                return new ClockSource(1);
            case 4:
                return new ClockSource(0);
            default:
                // Each call creates a new executor, so two calls yield two separate threads.
                return new ExecutorWrapper(Executors.newSingleThreadExecutor(), 2);
        }
    }
}
