package io.element.android.libraries.matrix.api.core

/** A Matrix event id, such as "$abc". */
@JvmInline
value class EventId(val value: String) : java.io.Serializable {
    override fun toString() = value
}
