package base

import io.reactivex.rxjava3.core.Completable
import util.AnnotationRenderer

/** Base of the repositories whose requests need the network. */
open class BaseRepository {
    companion object {
        /** Completes when a request can go to the server; fails with NoInternetException otherwise. */
        @JvmStatic
        fun ensureReady(): Completable = AnnotationRenderer.checkReady()
    }
}
