/*
 * Immutable value for one device contact, with nullable photo URI.
 */
package io.element.android.features.createroom.api.contacts

data class DeviceContact(
    val id: String,
    val displayName: String,
    val phoneNumbers: List<String>,
    val photoUri: String?
)
