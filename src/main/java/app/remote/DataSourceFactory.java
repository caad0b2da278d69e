/*
 * get builds a new data source on every call by casting what provider supplies. Kind 0 builds
 * LeadRemoteApi, kind 1 LocalDataSource, kind 2 LeadLocalDataSourceB, and any other kind
 * UserRemoteDataSource.
 */
package app.remote;

import app.database.EventDatabaseHelper;
import app.di.Provider2;

import com.velnevio.mydefaultpname.architecture.data.network.rest.ApiService;

/**
 * Builds a lead data source around what provider supplies: kinds 0 and 3 wrap the ApiService,
 * kinds 1 and 2 the database helper.
 */
public final class DataSourceFactory implements Provider2 {
    public final dagger.internal.Provider provider;
    public final int kind;

    public DataSourceFactory(dagger.internal.Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return new leadsource.LeadRemoteApi((ApiService) provider.get());
            case 1:
                return new localdata.LocalDataSource((EventDatabaseHelper) provider.get());
            case 2:
                return new app.countries.LeadLocalDataSourceB((EventDatabaseHelper) provider.get());
            // Every kind outside 0 to 2, negatives included, lands here, so provider must then
            // supply an ApiService.
            default:
                return new remotedata.UserRemoteDataSource((ApiService) provider.get());
        }
    }
}
