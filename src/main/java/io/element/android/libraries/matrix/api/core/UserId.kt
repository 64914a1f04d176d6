package io.element.android.libraries.matrix.api.core

/** A Matrix user id, such as "@alice:example.org". */
@JvmInline
value class UserId(val value: String) {
    override fun toString() = value

    /** The user's local part ("alice" for "@alice:example.org"), a name to show when there is none. */
    val extractedDisplayName: String
        get() = value.removePrefix("@").substringBefore(":")
}
