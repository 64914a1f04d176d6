/*
 * Top-level JSON wrapper holding one nullable App under the app key.
 */
package io.element.android.libraries.network.init

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AppInitResponse(
    val app: App?,
)
