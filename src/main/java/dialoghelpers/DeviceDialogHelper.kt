package dialoghelpers

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings.LeadSettingsViewModel

/** The "no licence" dialog's owner: its activity and the view model that claims a licence. */
class DeviceDialogHelper(val activity: Any?, private val settingsViewModel: LeadSettingsViewModel) {

    fun getHomeInteractor(): DeviceRegistration = DeviceRegistration(settingsViewModel)

    /** Registers this device for a lead-retrieval licence. */
    class DeviceRegistration(private val settingsViewModel: LeadSettingsViewModel) {
        fun registerDevice(deviceGuid: String, deviceName: String) {
            settingsViewModel.getLicenseFromServer(deviceGuid, deviceName)
        }
    }
}
