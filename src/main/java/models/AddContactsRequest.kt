/*
 * Serializable request body carrying a user id, contacts and access token.
 */
package models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AddContactsRequest(
    val userId: String,
    val users: List<Contact>,
    val accessToken: String
)
