/*
 * Captures every argument of one MessagesViewTopBar call and replays that call whenever the object
 * is invoked with a composer, so the top bar can be drawn again from the stored values alone. The
 * incoming changed argument is not used. The flags come from changedBits and defaultBits, which
 * are fixed at construction, and each one goes through AnchoredGroupPath.updateChangedFlags before
 * the call.
 */
package io.element.android.features.messages.impl

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import io.element.android.features.roomcall.api.RoomCallState
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList

class MessagesViewLambda1(
    val roomName: String?,
    val isDirect: Boolean,
    val avatarData: AvatarData,
    val members: AbstractPersistentList<*>,
    val roomCallState: RoomCallState,
    val isOnline: Boolean?,
    val isCallEnabled: Boolean,
    val canInvite: Boolean,
    val isPinned: Boolean,
    val onBackClick: () -> Unit,
    val onDetailsClick: () -> Unit,
    val onCallClick: () -> Unit,
    val isSpace: Boolean,
    val onAvatarClick: () -> Unit,
    val isTombstoned: Boolean,
    val subtitle: String?,
    val isLoading: Boolean,
    val onSearchClick: () -> Unit,
    val onPrimaryAction: () -> Unit,
    val onSecondaryAction: () -> Unit,
    val changedBits: Int,
    val defaultBits: Int
) : Function2<ComposerImpl, Int, Unit> {

    override fun invoke(composer: ComposerImpl, changed: Int) {
        // Bit 0 is set before the update, so a stored changedBits of 6 goes in as 7, and the
        // result becomes MessagesViewTopBar's changed mask.
        val updatedChanged = AnchoredGroupPath.updateChangedFlags(changedBits or 1)
        // defaultBits gets no bit forced on; it only passes through updateChangedFlags and is
        // handed on as the last argument.
        val updatedDefault = AnchoredGroupPath.updateChangedFlags(defaultBits)
        val onPrimaryActionCopy = onPrimaryAction
        val onSecondaryActionCopy = onSecondaryAction
        MessagesViewTopBar(
            roomName,
            isDirect,
            avatarData,
            members,
            roomCallState,
            isOnline,
            isCallEnabled,
            canInvite,
            isPinned,
            onBackClick,
            onDetailsClick,
            onCallClick,
            isSpace,
            onAvatarClick,
            isTombstoned,
            subtitle,
            isLoading,
            onSearchClick,
            onPrimaryActionCopy,
            onSecondaryActionCopy,
            composer,
            updatedChanged,
            updatedDefault,
        )
    }
}
