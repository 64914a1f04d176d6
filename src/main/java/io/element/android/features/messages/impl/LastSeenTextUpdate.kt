package io.element.android.features.messages.impl

import androidx.compose.runtime.MutableState

/**
 * Update the last-seen text and online status from a formatted text.
 * @param formattedText The raw formatted last seen text (from formatLastSeenText).
 * @param isOnline Whether the user is online.
 */
internal fun updateLastSeenState(
    formattedText: String,
    isOnline: Boolean,
    lastSeenText: MutableState<String>,
    isUserOnline: MutableState<Boolean>,
) {
    // Each state is written only when its value differs from the current one.
    if (lastSeenText.value != formattedText) {
        lastSeenText.value = formattedText
    }

    if (isUserOnline.value != isOnline) {
        isUserOnline.value = isOnline
    }

}
