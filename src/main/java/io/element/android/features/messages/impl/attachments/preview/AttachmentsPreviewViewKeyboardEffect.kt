/*
 * Effect body that closes the emoji picker modal when the keyboard is open. It only ever writes
 * false, and the keyboard flag is fixed when the instance is built.
 */
package io.element.android.features.messages.impl.attachments.preview

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class AttachmentsPreviewViewKeyboardEffect(
    private val showEmojiPickerModal: MutableState<Boolean>,
    private val isKeyboardOpen: Boolean,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (isKeyboardOpen) {
            showEmojiPickerModal.value = false
        }
    }
}
