/*
 * Options for how many surrounding events and whether profile data come with each result,
 * serialized under snake_case JSON keys.
 */
package io.element.android.features.messages.impl.search

@kotlinx.serialization.Serializable
data class EventContext(
    @kotlinx.serialization.SerialName("before_limit") val beforeLimit: Int = 0,
    @kotlinx.serialization.SerialName("after_limit") val afterLimit: Int = 0,
    @kotlinx.serialization.SerialName("include_profile") val includeProfile: Boolean = false
)
