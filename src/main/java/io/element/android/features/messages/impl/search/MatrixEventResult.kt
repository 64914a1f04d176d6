/*
 * Search hit whose only required field is event_id; a missing sender, origin_server_ts or content
 * decodes as an empty string, 0 or null.
 */
package io.element.android.features.messages.impl.search

@kotlinx.serialization.Serializable
data class MatrixEventResult(
    @kotlinx.serialization.SerialName("event_id") val eventId: String,
    val sender: String = "",
    @kotlinx.serialization.SerialName("origin_server_ts") val timestamp: Long = 0L,
    val content: kotlinx.serialization.json.JsonElement? = null,
)
