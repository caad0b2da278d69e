/*
 * get builds a new VelriVikRepositoryImpl on every call. It takes the lead DAO, the remote API,
 * the app-user repository and the location source from its four providers. It wraps the DAO in
 * LeadLocalDataSourceImpl and creates a fresh shared-preferences source and hard-coded source each
 * time.
 */
package app.repository;

import app.dao.LeadDao;
import app.di.Provider2;

import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikRepositoryImpl;

import hardcoded.LeadHardCodedDataSource;
import leadlocal.LeadLocalDataSourceImpl;
import leadsource.LeadRemoteApi;
import modules.AppModule;
import preferences.LeadSharedPreferencesDataSource;

/**
 * Builds the lead repository from the lead DAO, the remote API, the app-user repository and the
 * location source; each call builds a new one.
 */
public final class LeadRepositoryFactory implements Provider2 {
    public final AppModule module;
    public final dagger.internal.Provider leadDao;
    public final dagger.internal.Provider remoteApi;
    public final dagger.internal.Provider appUsersRepository;
    public final dagger.internal.Provider locationRepository;

    public LeadRepositoryFactory(AppModule module, dagger.internal.Provider leadDao, dagger.internal.Provider remoteApi, dagger.internal.Provider appUsersRepository, dagger.internal.Provider locationRepository) {
        this.module = module;
        this.leadDao = leadDao;
        this.remoteApi = remoteApi;
        this.appUsersRepository = appUsersRepository;
        this.locationRepository = locationRepository;
    }

    @Override
    public final Object get() {
        // Each cast needs its provider to supply exactly that type; for example,
        // locationRepository must give a LeadRemoteDataSource, or get throws ClassCastException.
        return new VelriVikRepositoryImpl(
            new LeadLocalDataSourceImpl((LeadDao) leadDao.get()),
            (LeadRemoteApi) remoteApi.get(),
            new LeadSharedPreferencesDataSource(),
            new LeadHardCodedDataSource(),
            (app.data.LeadRepositoryImpl) appUsersRepository.get(),
            (app.remote.LeadRemoteDataSource) locationRepository.get());
    }
}
