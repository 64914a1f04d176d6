/*
 * Sorts network contacts alphabetically, ignoring case: class id 0 compares device contact display
 * names, and any other id compares server names.
 */
package io.element.android.features.createroom.impl.contacts

import io.element.android.features.createroom.api.contacts.NetworkContact

/**
 * Comparator for sorting NetworkContact objects.
 */
internal class NetworkContactComparator(private val classId: Int): Comparator<NetworkContact> {
    override fun compare(o1: NetworkContact?, o2: NetworkContact?): Int {
        fun main(o1: NetworkContact, o2: NetworkContact):  Int? {
            return when (classId) {
                0 -> {
                    // Lowercasing changes the order: "Bob" would precede "alice" as uppercase
                    // letters sort first, but here "alice" comes first.
                    compareValues(o1.deviceContact.displayName.lowercase(), o2.deviceContact.displayName.lowercase())
                }
                else -> {
                    compareValues(o1.serverName.lowercase(), o2.serverName.lowercase())
                }
            }
        }
        // A null argument throws NullPointerException.
        return main(o1!!, o2!!)!!
    }
}
