package io.element.android.libraries.matrix.api.room

/** What a timeline other than the live one shows (none is built yet). */
sealed interface CreateTimelineParams
