/*
 * Runs a license response through a local step and then passes it on unchanged. The response is
 * mapped by LicenseRequestMapper with kind, accountId and source, the result goes to
 * VelriVikStep(repository, 5) as a Completable, and only after that completes is the original
 * input emitted. The cast happens inside apply, so a non-license input throws before any stream
 * exists.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.VelriVikLicenseResponse
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class LicenseSyncFunction(
    val kind: String,
    val accountId: String,
    val source: String,
    val repository: VelriVikRepositoryImpl,
) : Function<Any, Any> {
    override fun apply(input: Any): Any =
        Single
            .just(
                input as VelriVikLicenseResponse,
            ).map(
                LicenseRequestMapper(
                    kind,
                    accountId,
                    source,
                ),
            ).concatMapCompletable(VelriVikStep(repository, 5) as Function<Any, CompletableSource>)
            .andThen(
                Single.just(
                    input,
                ),
            )
}
