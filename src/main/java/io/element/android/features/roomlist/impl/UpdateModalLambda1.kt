package io.element.android.features.roomlist.impl

import kotlin.Unit

/**
 * Invokes the wrapped callback and returns [Unit]; only variant 18 accepts a missing callback.
 */
class UpdateModalLambda1(private val classId: Int, private val action: (() -> Any?)?) : () -> Any? {
    override fun invoke(): Any? {
        when (classId) {
            18 -> {
                val callback = action
                callback?.invoke()
            }

            else -> {
                // Throws NullPointerException when the callback is null; only variant 18 tolerates
                // a missing one.
                action!!()
            }
        }
        return Unit
    }
}
