package io.element.android.libraries.matrix.api.timeline.item.event

/** What the timeline knows of a sender's profile. */
sealed interface ProfileTimelineDetails {
    data object Unavailable : ProfileTimelineDetails

    data class Ready(val displayName: String?, val displayNameAmbiguous: Boolean, val avatarUrl: String?) : ProfileTimelineDetails
}
