/*
 * Checks a lead-submission response inside an Rx Action, so a thrown exception becomes the
 * stream's error and carries the server's message.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadSubmittedResponse
import io.reactivex.rxjava3.functions.Action

class LeadSubmittedResponseCheck(
    val response: LeadSubmittedResponse,
    val kind: Int,
) : Action {
    @Throws(Exception::class)
    override fun run() {
        when (kind) {
            0 ->
                when {
                    // A response passes only if success is non-zero and leadId is positive:
                    // success 1 with leadId 0 throws, and success 1 with leadId 17 passes. Every
                    // kind applies this same test.
                    response.success == 0 || response.leadId <= 0 ->
                        throw Exception(
                            response.message,
                        )
                }
            else ->
                when {
                    response.success == 0 || response.leadId <= 0 ->
                        throw Exception(
                            response.message,
                        )
                }
        }
    }
}
