package app.velrivik

/** Runs the checks in [block]; the first that fails throws. */
fun validate(block: Validation.() -> Unit) {
    Validation().block()
}

class Validation {
    /** Fails with [message] when the value named [name] is null. */
    fun notNull(value: Any?, message: () -> String, name: String) {
        if (value == null) throw IllegalArgumentException("$name: ${message()}")
    }
}
