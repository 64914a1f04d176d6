package io.element.android.features.messages.impl

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

/**
 * Holds the arguments of MessagesView so that it can be called again. changedBits and defaultBits
 * are the flag words for that call.
 */
class MessagesViewLambda18(
    val state: MessagesState,
    val onBackClick: () -> Unit,
    val onRoomDetailsClick: () -> Unit,
    val onSendReaction: (Any?, Any?) -> Unit,
    val onUserClick: (Any?) -> Unit,
    val onLongPress: (Any?, Any?) -> Unit,
    val onJoinCall: () -> Unit,
    val onCallClick: () -> Unit,
    val navigator: MessagesNavigator,
    val onScrollToBottom: () -> Unit,
    val onDismiss: () -> Unit,
    val modifier: Modifier?,
    val isFullScreen: Boolean,
    val content: ComposableLambdaImpl,
    val changedBits: Int,
    val defaultBits: Int
) : Function2<ComposerImpl, Int, Unit> {

    /**
     * This function is the `invoke` method for the `Function2` interface.
     * It adapts the parameters and calls the `MessagesView` function.
     */
    override fun invoke(composer: ComposerImpl, changed: Int) {
        // Recompute the changed and default flags for the recomposition call.
        val updatedChanged: Int = AnchoredGroupPath.updateChangedFlags(changedBits or 1)
        // Unlike the changed flags, the default flags do not get bit 0 set.
        val updatedDefault: Int = AnchoredGroupPath.updateChangedFlags(defaultBits)

        // Call the main MessagesView function with the adapted parameters.
        MessagesView(
            state,
            onBackClick,
            onRoomDetailsClick,
            onSendReaction,
            onUserClick,
            onLongPress,
            onJoinCall,
            onCallClick,
            navigator,
            onScrollToBottom,
            onDismiss,
            modifier,
            isFullScreen,
            content,
            composer,
            updatedChanged,
            updatedDefault
        )
    }
}
