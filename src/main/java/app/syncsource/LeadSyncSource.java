package app.syncsource;

import remotedata.UserRemoteDataSource;

/** Repository of the user list, reading from its remote source. */
public final class LeadSyncSource {
    public final UserRemoteDataSource remoteDataSource;

    public LeadSyncSource(UserRemoteDataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }
}
