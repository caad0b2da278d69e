package app.syncwrapper;

import app.syncsource.LeadSyncSource;

/** Use case holder of the user list screen; the view model reads its repository. */
public final class LeadSyncSourceWrapper {
    public final LeadSyncSource repository;

    public LeadSyncSourceWrapper(LeadSyncSource repository) {
        this.repository = repository;
    }
}
