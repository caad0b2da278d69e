/*
 * Builds a new HomeViewModel on each get call from the two injected providers.
 */
package com.velnevio.mydefaultpname.home;

import inject.InstanceProvider;
import app.velrivik.LeadUseCaseFactory;
import app.velrivik.LicenseFetcher;
import app.velrivik.LicenseRepositoryHolder;

public final class HomePresenterProvider implements InstanceProvider {
    public final InstanceProvider tilesProvider;
    public final InstanceProvider widgetsProvider;

    public HomePresenterProvider(LeadUseCaseFactory leadUseCaseFactory, LeadUseCaseFactory leadUseCaseFactory2) {
        this.tilesProvider = leadUseCaseFactory;
        this.widgetsProvider = leadUseCaseFactory2;
    }

    @Override
    public final Object get() {
        // Each call asks both providers afresh. The first result must be a LicenseRepositoryHolder
        // and the second a LicenseFetcher, or the casts throw ClassCastException.
        return new HomeViewModel((LicenseRepositoryHolder) this.tilesProvider.get(), (LicenseFetcher) this.widgetsProvider.get());
    }
}
