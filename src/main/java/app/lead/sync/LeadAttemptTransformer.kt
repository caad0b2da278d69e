package app.lead.sync

import app.velrivik.LeadSyncMapper
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/** Puts the server's id from each submitted-scan response on [lead] and marks it synced. */
class LeadAttemptTransformer(
    private val lead: LeadEntity,
    private val kind: Int,
) : ObservableTransformer<Any, Any> {
    override fun apply(obs: Observable<Any>): ObservableSource<Any> = obs.map(LeadSyncMapper(lead, 5))
}
