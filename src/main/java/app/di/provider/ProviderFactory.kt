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
import rg.b_2

/**
 * Provides either the [Retrofit] instance (case 0) or the [LeadProfileViewModel] (case 1),
 * depending on which constructor created it.
 */
class ProviderFactory : b_2<Any?> {

    val module: Any
    val firstProvider: b_2<*>
    val secondProvider: b_2<*>
    /**
     * Set only by the constructors: 0 for the NetworkModule one, 1 for the LeadUseCaseFactory one.
     * get() treats any value other than 0 like 1.
     */
    val caseIndex: Int

    constructor(
        module: NetworkModule,
        firstProvider: b_2<*>,
        secondProvider: b_2<*>
    ) {
        caseIndex = 0
        this.module = module
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
    }

    constructor(
        firstProvider: b_2<*>,
        secondProvider: b_2<*>,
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
                // Casts throw ClassCastException unless firstProvider yields the base URL String
                // and secondProvider an OkHttpClient. Retrofit rejects a base URL without a
                // trailing slash.
                val baseUrl = firstProvider.get() as String
                val okHttpClient = secondProvider.get() as OkHttpClient
                val retrofit: Retrofit? = Retrofit.Builder().client(okHttpClient).baseUrl(baseUrl)
                    .addConverterFactory(ConverterFactory())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous()).build()
                return retrofit ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            else -> {
                val syncUseCase = firstProvider.get() as LeadSyncUseCase
                val submitAllUseCase = secondProvider.get() as LeadSubmitAllUseCase
                // In case 1 the module itself supplies the rating use case, so the
                // LeadUseCaseFactory passed in must also be a b_2, or this cast throws.
                val ratingUseCase = (module as b_2<*>).get() as LeadRatingUseCase
                return LeadProfileViewModel(syncUseCase, submitAllUseCase, ratingUseCase)
            }
        }
    }
}
