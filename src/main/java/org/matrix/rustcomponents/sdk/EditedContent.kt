package org.matrix.rustcomponents.sdk

/**
 * The new content of an edited event (Timeline.edit): a message's new text.
 */
sealed class EditedContent {
    data class RoomMessage(val `content`: RoomMessageEventContentWithoutRelation) : EditedContent()

    companion object
}
