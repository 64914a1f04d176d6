package io.element.android.features.roomlist.impl

class UpdateModalKtExternalSyntheticLambda1(
    val classId: Int,
    val function: Function0<*>?,
) : Function0<Unit> {

    override fun invoke() {
        // Any other classId with a null function throws NullPointerException, and the callback's
        // return value is always discarded.
        when (classId) {
            // Only this variant tolerates a missing callback.
            16 -> function?.invoke()
            else -> function!!.invoke()
        }
    }
}
