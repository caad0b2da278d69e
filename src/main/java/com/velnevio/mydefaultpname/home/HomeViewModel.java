package com.velnevio.mydefaultpname.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.velrivik.LicenseFetcher;
import app.velrivik.LicenseRepositoryHolder;

import resource.Resource;

/**
 * Home screen view model: holds the latest result of the saved-licence and server-licence use
 * cases, each in its own state.
 */
public final class HomeViewModel extends ViewModel {
    public final LicenseRepositoryHolder savedLicenseUseCase;
    public final LicenseFetcher licenseFromServerUseCase;
    public final State tilesState = new State();
    public final State widgetsState = new State();

    public HomeViewModel(LicenseRepositoryHolder savedLicenseUseCase, LicenseFetcher licenseFromServerUseCase) {
        this.savedLicenseUseCase = savedLicenseUseCase;
        this.licenseFromServerUseCase = licenseFromServerUseCase;
    }

    /** A result holder that may be fed from any thread. */
    public static final class State extends MutableLiveData<Resource> {
        public void update(Resource resource) {
            postValue(resource);
        }
    }
}
