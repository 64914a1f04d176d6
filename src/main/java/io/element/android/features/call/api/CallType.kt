/*
 * Says what a call targets, either a room in one session or an external URL; both variants are
 * Parcelable so they can be put in bundles.
 */
package io.element.android.features.call.api

import android.os.Parcelable
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.core.UserId
import kotlinx.parcelize.Parcelize

sealed interface CallType : Parcelable {
    /**
     * Parcelize builds the Parcelable code from the constructor properties.
     */
    @Parcelize
    data class RoomCall(
        val sessionId: UserId,
        val roomId: RoomId
    ) : CallType

    @Parcelize
    data class ExternalUrl(
        val url: String
    ) : CallType
}
