package com.velnevio.mydefaultpname.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import action.GlanceActionListener;
import app.velrivik.DeviceParams;
import app.velrivik.LicenseFetcher;
import app.velrivik.LicenseRepositoryHolder;

import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikRepositoryImpl;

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

    /** The device's stored lead retrieval licence, into tilesState (an error when none is stored). */
    public void loadSavedLicense() {
        new GlanceActionListener(null,
                () -> ((VelriVikRepositoryImpl) savedLicenseUseCase.getRepository()).getSavedLicense())
                .getSubject().subscribe(value -> tilesState.update((Resource) value));
    }

    /** Asks the licence server for a licence for this device, into widgetsState. */
    public void registerDevice(String deviceGuid, String deviceName) {
        DeviceParams params = new DeviceParams(deviceGuid, deviceName);
        new GlanceActionListener(params, () -> licenseFromServerUseCase.fetchLicense(params))
                .getSubject().subscribe(value -> widgetsState.update((Resource) value));
    }

    /** A result holder that may be fed from any thread. */
    public static final class State extends MutableLiveData<Resource> {
        public void update(Resource resource) {
            postValue(resource);
        }
    }
}
