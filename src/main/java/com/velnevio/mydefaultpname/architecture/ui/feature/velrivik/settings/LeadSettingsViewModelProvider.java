/*
 * Supplies LeadSettingsViewModel instances for dependency injection. It holds five Provider2
 * sources, and on each get() it asks every one for an object and passes the five to a new view
 * model's constructor.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings;

import app.di.Provider2;
import app.velrivik.DeviceRepositoryHolder;
import app.velrivik.LeadCountUseCase;
import app.velrivik.LeadTagsUseCase;
import app.velrivik.LicenseFetcher;
import app.velrivik.LicenseRepositoryHolder;

/** Builds a new LeadSettingsViewModel from its five use cases on each get(). */
public final class LeadSettingsViewModelProvider implements Provider2 {
    public final Provider2 savedLicense;
    public final Provider2 licenseFromServer;
    public final Provider2 relinquishLicense;
    public final Provider2 getScanMode;
    public final Provider2 setScanMode;

    public LeadSettingsViewModelProvider(Provider2 savedLicense, Provider2 licenseFromServer, Provider2 relinquishLicense,
            Provider2 getScanMode, Provider2 setScanMode) {
        this.savedLicense = savedLicense;
        this.licenseFromServer = licenseFromServer;
        this.relinquishLicense = relinquishLicense;
        this.getScanMode = getScanMode;
        this.setScanMode = setScanMode;
    }

    @Override
    public final Object get() {
        // Argument order is fixed by the constructor. Each result is cast to its parameter type,
        // so a source yielding another type fails with ClassCastException here rather than at
        // setup.
        return new LeadSettingsViewModel((LicenseRepositoryHolder) savedLicense.get(), (LicenseFetcher) licenseFromServer.get(),
                (LeadCountUseCase) relinquishLicense.get(), (DeviceRepositoryHolder) getScanMode.get(),
                (LeadTagsUseCase) setScanMode.get());
    }
}
