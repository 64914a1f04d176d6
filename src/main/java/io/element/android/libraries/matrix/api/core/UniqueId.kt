package io.element.android.libraries.matrix.api.core

/** The id of a timeline item, stable while the item is in the timeline. */
@JvmInline
value class UniqueId(val value: String) : java.io.Serializable {
    override fun toString() = value
}
