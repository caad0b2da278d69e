/*
 * Builds one of three lead-related objects from its single provider, chosen by caseIndex. 0 wraps
 * a LocalDataSource in a LeadApiService, 1 wraps a UserRemoteDataSource in a LeadSyncSource, and
 * any other value asks a Retrofit for an ApiService implementation.
 */
package app.di.provider

import com.velnevio.mydefaultpname.architecture.data.network.rest.ApiService
import app.api.LeadApiService
import app.syncsource.LeadSyncSource
import localdata.LocalDataSource
import remotedata.UserRemoteDataSource
import retrofit2.Retrofit
import dagger.internal.Provider

class ServiceFactory(
    val module: Any,
    val provider: Provider<*>,
    val caseIndex: Int
) : app.di.Provider2 {
    override fun get(): Any? {
        when (caseIndex) {
            0 -> {
                val localDataSource = provider.get() as LocalDataSource
                return LeadApiService(localDataSource)
            }
            1 -> {
                val userRemoteDataSource = provider.get() as UserRemoteDataSource
                return LeadSyncSource(userRemoteDataSource)
            }
            else -> {
                val retrofit = provider.get() as Retrofit
                // Retrofit creates a proxy implementing the ApiService interface and throws if the
                // type is not an interface.
                val service: ApiService? = retrofit.create(ApiService::class.java)
                return service ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }
    }
}
