package io.element.android.libraries.matrix.api.core

/** A Matrix room alias, such as "#room:example.org". */
@JvmInline
value class RoomAlias(val value: String) : java.io.Serializable {
    override fun toString() = value
}
