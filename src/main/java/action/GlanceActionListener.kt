package action

import app.task.CompletableTask
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import resource.Resource

/**
 * Runs one request of a screen: checks [params], then subscribes [block] off the main thread.
 * [subject] replays LOADING, then SUCCESS with the value or ERROR with the cause, on the main thread.
 */
class GlanceActionListener(
    val params: CompletableTask?,
    val block: () -> Single<*>,
) {
    val subject: BehaviorSubject<Any> = BehaviorSubject.create()

    // The Int is the defaulted-arguments mask that compiled callers pass; it changes nothing.
    constructor(params: CompletableTask?, block: () -> Single<*>, mask: Int) : this(params, block)

    init {
        subject.onNext(Resource<Any>(Result.Status.LOADING, null, null))
        @Suppress("UNCHECKED_CAST")
        val request = Single.defer { block() as Single<Any> }
        (params?.execute() ?: Completable.complete())
            .andThen(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { value -> subject.onNext(Resource<Any>(Result.Status.SUCCESS, value, null)) },
                { error -> subject.onNext(Resource<Any>(Result.Status.ERROR, null, error)) },
            )
    }
}
