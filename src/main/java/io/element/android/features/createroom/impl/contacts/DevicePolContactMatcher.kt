package io.element.android.features.createroom.impl.contacts

import io.element.android.features.createroom.api.contacts.DeviceContact
import io.element.android.features.createroom.api.contacts.NetworkContact
import io.element.android.libraries.matrix.api.core.UserId
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class DevicePolContactMatcher(
    private val service: DefaultNetworkContactsService,
    private val formattedPhoneNumbers: List<String>,
    private val coroutineScope: CoroutineScope,
    private val deviceContacts: List<DeviceContact>
) {
    /**
     * Returns one contact per server user, sorted by device display name. Numbers are checked
     * against the API in batches of 200.
     */
    suspend operator fun invoke(): List<NetworkContact> {
        // Get all matching users from API
        val matchingUsers = service.checkAllDeviceContacts(formattedPhoneNumbers, coroutineScope, 200)

        // Create a map for faster user lookup by phone number
        val userMapByPhone = matchingUsers.associateBy { it.mobileNumber }

        // Collect all matches before deduplication
        val allMatches = mutableListOf<NetworkContact>()

        // A contact with several matching numbers adds several entries, and different contacts can
        // match one user. Both cases are collapsed by userId below.
        deviceContacts.forEach { deviceContact ->
            val contactMatches = mutableListOf<NetworkContact>()

            deviceContact.phoneNumbers.forEach { phoneNumber ->
                val formattedPhone = service.formatPhoneNumber(phoneNumber)
                // The number must be formatted the same way as the numbers sent to the API, or the
                // lookup misses. Where two users share a mobileNumber, associateBy keeps the last.
                val matchingUser = userMapByPhone[formattedPhone]

                if (matchingUser != null) {
                    val networkContact = NetworkContact(
                        deviceContact = deviceContact,
                        userId = UserId(matchingUser.fullUsername),
                        serverName = matchingUser.name,
                        matchedPhoneNumber = formattedPhone,
                        lastOnline = matchingUser.lastOnline
                    )
                    contactMatches.add(networkContact)
                }
            }

            allMatches.addAll(contactMatches)
        }

        Timber.d("Total matches before deduplication: ${allMatches.size}")

        // Deduplicate based on user ID, keeping the best match
        val deduplicatedMatches = allMatches
            .groupBy { it.userId }
            .map { (userId, duplicates) ->
                if (duplicates.size > 1) {
                    Timber.d("Found ${duplicates.size} duplicate contacts for user $userId")
                    // Choose the best match based on:
                    // 1. Exact name match (contact name matches server name exactly)
                    // 2. If multiple exact matches, choose first one
                    // 3. If no exact match, choose the one with closest name similarity
                    val bestMatch = duplicates
                        .minByOrNull { contact ->
                            val contactName = contact.deviceContact.displayName.lowercase()
                            val serverName = contact.serverName.lowercase()
                            // Lower score wins: for "Ann" against "Ann Lee" the score is 1. Among
                            // equal scores minByOrNull keeps the first, so list order breaks ties.
                            when {
                                contactName == serverName -> 0 // Exact match - highest priority
                                // An empty name always scores at least 1, because every string
                                // contains "".
                                contactName.contains(serverName) || serverName.contains(contactName) -> 1 // Partial match
                                else -> 2 // No match
                            }
                        } ?: duplicates.first()

                    bestMatch
                } else {
                    duplicates.first()
                }
            }

        Timber.d("Final unique contacts after deduplication: ${deduplicatedMatches.size}")

        // Sort the final list 
        return deduplicatedMatches.sortedWith(NetworkContactComparator(0))
    }
}
