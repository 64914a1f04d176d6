package io.element.android.libraries.matrix.api.core

/** The id of one of a user's devices. */
@JvmInline
value class DeviceId(val value: String) : java.io.Serializable {
    override fun toString() = value
}
