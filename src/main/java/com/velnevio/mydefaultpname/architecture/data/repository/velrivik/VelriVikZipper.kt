/*
 * Maps any input to a fixed Boolean chosen by kind: false for kind 0 and true for every other
 * kind.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import io.reactivex.rxjava3.functions.Function

class VelriVikZipper(
    val kind: Int,
) : Function<Any, Any> {
    override fun apply(input: Any): Any =
        when (kind) {
            0 ->
                false

            else ->
                true
        }
}
