package dialoghelpers

import app.misc.shared.WorkTracker
import com.velnevio.mydefaultpname.home.HomeViewModel

/** The "no licence" dialog's helper: the home screen ([WorkTracker.primary]) and its licence view model. */
class DeviceDialogHelper(private val home: WorkTracker) {

    val activity: Any? get() = home.primary

    /** Registers this device for a lead-retrieval licence through the home's view model. */
    fun getHomeInteractor(): HomeViewModel = home.getViewModel()
}
