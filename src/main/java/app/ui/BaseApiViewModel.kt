package app.ui

import androidx.lifecycle.l0
import api.ApiProvider
import com.velnevio.mydefaultpname.architecture.data.network.rest.ApiService

/**
 * Base view model that exposes the shared [ApiService].
 */
abstract class BaseApiViewModel : l0() {
    /**
     * Read once when the view model is constructed.
     */
    @JvmField
    val apiService: ApiService = ApiProvider.apiService
}
