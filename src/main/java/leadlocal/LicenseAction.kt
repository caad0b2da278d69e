package leadlocal

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity
import io.reactivex.rxjava3.functions.Action

/** Stores the licence row of its event; both kinds store it the same way. */
class LicenseAction(
    val localSource: LeadLocalDataSourceImpl,
    val license: VelriVikLicenseEntity,
    val kind: Int,
) : Action {
    override fun run() {
        localSource.saveLicense(license)
    }
}
