package io.element.android.features.messages.impl.timeline.model.bubble

import io.element.android.features.messages.impl.timeline.model.TimelineItemGroupPosition

/** What a message bubble's shape depends on. */
data class BubbleState(val groupPosition: TimelineItemGroupPosition, val isMine: Boolean)
