package io.element.android.libraries.matrix.api.core

/** A Matrix user id, such as "@alice:example.org". */
@JvmInline
value class UserId(val value: String) : java.io.Serializable {
    /** The name part of the id: "alice" for "@alice:example.org". */
    val extractedDisplayName: String get() = value.removePrefix("@").substringBefore(":")

    override fun toString() = value
}
