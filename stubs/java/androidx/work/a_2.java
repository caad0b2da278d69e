// Stands in for androidx.work.Configuration.Provider (the application's WorkManager configuration).
package androidx.work;

public interface a_2 extends Configuration.Provider {

    @Override
    default Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
