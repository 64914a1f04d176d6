package io.element.android.libraries.matrix.api.core

/** A Matrix room id, such as "!abc:example.org". */
@JvmInline
value class RoomId(val value: String) : java.io.Serializable {
    override fun toString() = value
}
