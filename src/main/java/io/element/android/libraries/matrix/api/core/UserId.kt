package io.element.android.libraries.matrix.api.core

/** A Matrix user id, such as "@alice:example.org". */
@JvmInline
value class UserId(val value: String) : java.io.Serializable, Comparable<UserId> {
    /** The name part of the id: "alice" for "@alice:example.org". */
    val extractedDisplayName: String get() = value.removePrefix("@").substringBefore(":")

    override fun compareTo(other: UserId) = value.compareTo(other.value)

    override fun toString() = value
}
