/*
 * Holds one page of user last-seen records, decoded from JSON by kotlinx.serialization.
 */
package models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults make missing fields decode as one empty page; JSON key total_pages fills totalPages.
 */
@Keep
@Serializable
data class UsersLastSeenResponse(
    val users: List<UserLastSeenInfo> = emptyList(),
    val page: Int = 1,
    @SerialName("total_pages") val totalPages: Int = 1
)
