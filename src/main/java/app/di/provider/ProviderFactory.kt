/*
 * Dagger-style provider whose constructor fixes caseIndex, and get() switches on it. In case 0 it
 * builds a Retrofit from a base URL and an OkHttpClient. In case 1 it builds a
 * LeadProfileViewModel from three use cases. A new object is built on every get() call.
 */
package app.di.provider

import app.velrivik.LeadRatingUseCase
import app.velrivik.LeadSubmitAllUseCase
import app.velrivik.LeadSyncUseCase
import app.velrivik.LeadUseCaseFactory
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.LeadProfileViewModel
import converter.ConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import dagger.internal.Provider

/**
 * Provides either the [Retrofit] instance (case 0) or the [LeadProfileViewModel] (case 1),
 * depending on which constructor created it.
 */
class ProviderFactory : Provider<Any?> {

    val module: Any
    val firstProvider: Provider<*>
    val secondProvider: Provider<*>
    /**
     * 0 from the NetworkModule constructor and 1 from the LeadUseCaseFactory constructor; it never
     * changes after construction.
     */
    val caseIndex: Int

    constructor(
        module: NetworkModule,
        firstProvider: Provider<*>,
        secondProvider: Provider<*>
    ) {
        caseIndex = 0
        this.module = module
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
    }

    constructor(
        firstProvider: Provider<*>,
        secondProvider: Provider<*>,
        module: LeadUseCaseFactory
    ) {
        caseIndex = 1
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.module = module
    }

    override fun get(): Any? {
        when (caseIndex) {
            0 -> {
                // The casts assume the providers were passed in the documented order; a swapped
                // pair throws ClassCastException here.
                val baseUrl = firstProvider.get() as String
                val okHttpClient = secondProvider.get() as OkHttpClient
                // baseUrl throws if the string is not a valid HTTP URL. The synchronous RxJava3
                // adapter runs each call on the subscribing thread, not on a scheduler.
                val retrofit: Retrofit? = Retrofit.Builder().client(okHttpClient).baseUrl(baseUrl)
                    .addConverterFactory(ConverterFactory())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous()).build()
                // build() does not return null, so this branch keeps the non-null provides
                // contract without being reached.
                return retrofit ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            else -> {
                val syncUseCase = firstProvider.get() as LeadSyncUseCase
                val submitAllUseCase = secondProvider.get() as LeadSubmitAllUseCase
                // In case 1 the module itself supplies the rating use case, so the
                // LeadUseCaseFactory passed in must also be a Provider, or this cast throws.
                val ratingUseCase = (module as Provider<*>).get() as LeadRatingUseCase
                return LeadProfileViewModel(syncUseCase, submitAllUseCase, ratingUseCase)
            }
        }
    }
}
