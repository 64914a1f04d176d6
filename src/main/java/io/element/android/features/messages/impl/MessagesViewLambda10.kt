/*
 * Packs the arguments of one of three composable calls into shared untyped slots and replays the
 * chosen call when invoked with a composer. The three calls are RoomAvatarAndNameRow,
 * TimelineItemReactionsView and IconToggleButton. Each constructor fixes classId and decides which
 * argument goes into first through fourth, so a slot's meaning depends entirely on classId. invoke
 * switches on classId and casts the slots back in the order the target takes, using the stored
 * changedBits rather than the incoming changed argument.
 */
package io.element.android.features.messages.impl

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.material3.IconToggleButtonColors
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import io.element.android.features.messages.impl.timeline.model.TimelineItemReactions
import io.element.android.features.share.impl.IconToggleButton
import io.element.android.libraries.architecture.TimelineItemReactionsView
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList

class MessagesViewLambda10 : Function2<ComposerImpl, Int, Unit> {

    /**
     * Picks the call in invoke: 0 comes from the room row constructor, 1 from the reactions
     * constructor and 2 from the toggle button constructor.
     */
    val classId: Int
    /**
     * first to fourth hold arguments of different types for each classId and are cast back in
     * invoke, so moving an assignment in a constructor without changing the matching cast raises
     * ClassCastException.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val modifier: Modifier
    /**
     * flag and otherFlag carry the two Boolean arguments of whichever call is stored.
     */
    val flag: Boolean
    val otherFlag: Boolean
    val changedBits: Int

    constructor(
        reactions: TimelineItemReactions,
        isOwn: Boolean,
        isEnabled: Boolean,
        onAddReaction: (Any?) -> Unit,
        onShowReactions: (Any?) -> Unit,
        onLongClick: () -> Unit,
        modifier: Modifier,
        changedBits: Int
    ) {
        this.classId = 1
        this.first = reactions
        this.second = onShowReactions
        this.third = onLongClick
        // onAddReaction goes into fourth while onShowReactions sits in second; invoke passes
        // fourth before second, which puts the two callbacks back in the order
        // TimelineItemReactionsView takes them.
        this.fourth = onAddReaction
        this.flag = isOwn
        this.otherFlag = isEnabled
        this.modifier = modifier
        this.changedBits = changedBits
    }

    constructor(
        roomName: String?,
        avatarData: AvatarData,
        members: AbstractPersistentList<*>,
        modifier: Modifier,
        isOnline: Boolean,
        subtitle: String?,
        isHighlighted: Boolean,
        changedBits: Int
    ) {
        this.classId = 0
        this.first = roomName
        this.second = avatarData
        this.third = members
        this.modifier = modifier
        this.flag = isOnline
        // subtitle takes fourth here, while isOnline and isHighlighted ride in flag and otherFlag.
        this.fourth = subtitle
        this.otherFlag = isHighlighted
        this.changedBits = changedBits
    }

    constructor(
        enabled: Boolean,
        onClick: (Any?) -> Unit,
        modifier: Modifier,
        selected: Boolean,
        colors: IconToggleButtonColors?,
        interactionSource: MutableInteractionSourceImpl?,
        content: ComposableLambdaImpl,
        changedBits: Int,
    ) {
        this.classId = 2
        this.first = onClick
        this.second = interactionSource
        this.third = content
        this.modifier = modifier
        this.flag = enabled
        // colors and interactionSource may be null and are cast to nullable types in invoke, so a
        // null reaches IconToggleButton as is.
        this.fourth = colors
        this.otherFlag = selected
        this.changedBits = changedBits
    }

    /**
     * This method is an override for `invoke`, delegating based on `classId`.
     */
    override fun invoke(composer: ComposerImpl, changed: Int) {
        when (this.classId) {
            0 -> {
                val updatedChanged = AnchoredGroupPath.updateChangedFlags(changedBits or 1)
                RoomAvatarAndNameRow(
                    first as String?,
                    second as AvatarData,
                    third as AbstractPersistentList<*>,
                    modifier,
                    flag,
                    fourth as String?,
                    otherFlag,
                    composer,
                    updatedChanged
                )
            }
            1 -> {
                val updatedChanged = AnchoredGroupPath.updateChangedFlags(changedBits or 1)
                TimelineItemReactionsView(
                    first as TimelineItemReactions,
                    flag,
                    otherFlag,
                    fourth as (Any?) -> Unit,
                    second as (Any?) -> Unit,
                    third as () -> Unit,
                    modifier,
                    composer,
                    updatedChanged
                )
            }
            else -> {
                // Reached for classId 2, and also for any value other than 0 or 1.
                val updatedChanged = AnchoredGroupPath.updateChangedFlags(changedBits or 1)
                IconToggleButton(
                    flag,
                    first as (Any?) -> Unit,
                    modifier,
                    otherFlag,
                    fourth as IconToggleButtonColors?,
                    second as MutableInteractionSourceImpl?,
                    third as ComposableLambdaImpl,
                    composer,
                    updatedChanged
                )
            }
        }
    }
}
