/*
 * Stores a Boolean, a message string and Compose flags, and when invoked with a composer renders
 * either CantSendMessageBanner or SetupPinHeader with them, passing isVisible before message in
 * both cases.
 */
package io.element.android.features.messages.impl

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import io.element.android.features.logout.impl.SetupPinHeader

class MessagesViewLambda12(
    val changedBits: Int,
    val classId: Int,
    val message: String,
    val isVisible: Boolean,
) : Function2<ComposerImpl, Int, Unit> {

    /**
     * This method handles function invocations based on the [classId].
     */
    override fun invoke(composer: ComposerImpl, changed: Int) {
        // classId 0 picks the banner, and every other value, not only 1, falls to SetupPinHeader.
        // In both branches changedBits gets bit 0 set, so 2 becomes 3.
        when (classId) {
            0 -> {
                val updatedChanged: Int = AnchoredGroupPath.updateChangedFlags(changedBits or 1)
                CantSendMessageBanner(
                    isVisible,
                    message,
                    composer,
                    updatedChanged
                )
            }
            else -> {
                val updatedChanged: Int = AnchoredGroupPath.updateChangedFlags(changedBits or 1)
                SetupPinHeader(
                    isVisible,
                    message,
                    composer,
                    updatedChanged
                )
            }
        }
    }
}
