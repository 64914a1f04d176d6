/*
 * Models what a timeline event carries as one closed set of cases, so a when over
 * TimelineItemContent can cover every case without an else branch; data classes hold the fields of
 * a case and data objects stand for the cases that have none.
 */
package org.matrix.rustcomponents.sdk

/** What a timeline event holds; FfiConverterTypeTimelineItemContent gives the tags and fields. */
sealed class TimelineItemContent {
    data class Message(val `content`: MessageContent) : TimelineItemContent()

    /**
     * As a data object, RedactedMessage has one instance, so every redacted message compares equal
     * to every other.
     */
    data object RedactedMessage : TimelineItemContent()

    data class Sticker(val `body`: String, val `info`: ImageInfo, val `source`: MediaSource) : TimelineItemContent()

    /**
     * Every field is required except endTime, which may be null, and equality compares all seven
     * fields, the votes map included.
     */
    data class Poll(
        val `question`: String,
        val `kind`: PollKind,
        val `maxSelections`: ULong,
        val `answers`: List<PollAnswer>,
        val `votes`: Map<String, List<String>>,
        val `endTime`: ULong?,
        val `hasBeenEdited`: Boolean,
    ) : TimelineItemContent()

    data object CallInvite : TimelineItemContent()

    data object CallNotify : TimelineItemContent()

    data class UnableToDecrypt(val `msg`: EncryptedMessage) : TimelineItemContent()

    data class RoomMembership(
        val `userId`: String,
        val `userDisplayName`: String?,
        val `change`: MembershipChange?,
        val `reason`: String?,
    ) : TimelineItemContent()

    data class ProfileChange(
        val `displayName`: String?,
        val `prevDisplayName`: String?,
        val `avatarUrl`: String?,
        val `prevAvatarUrl`: String?,
    ) : TimelineItemContent()

    data class State(val `stateKey`: String, val `content`: OtherState) : TimelineItemContent()

    data class FailedToParseMessageLike(val `eventType`: String, val `error`: String) : TimelineItemContent()

    data class FailedToParseState(val `eventType`: String, val `stateKey`: String, val `error`: String) : TimelineItemContent()
}
