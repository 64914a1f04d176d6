/*
 * Holds the arguments of one of nine composable calls in three untyped slots, a modifier and two
 * Ints, and replays the chosen call when invoked with a composer. kind picks the target: 0
 * SelectionTopBar, 1 ImageDrawingScreen, 2 IconTitleSubtitleMolecule, 3 OnBoardingPage, 4
 * Announcement, 5 Avatar, 6 GradientFloatingActionButton, 7 MatrixUserRow, and any other value
 * RoomScope.SenderName. Two constructors take kind from the caller, who must pair it with slot
 * contents of matching types, or the casts in invoke throw ClassCastException.
 */
package io.element.android.features.messages.impl

import android.net.Uri
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import io.element.android.features.roomlist.impl.GradientFloatingActionButton
import io.element.android.features.roomlist.impl.OnBoardingPage
import io.element.android.libraries.androidutils.hash.Announcement
import io.element.android.libraries.androidutils.hash.IconTitleSubtitleMolecule
import io.element.android.libraries.designsystem.Avatar
import io.element.android.libraries.designsystem.components.AnnouncementType
import io.element.android.libraries.designsystem.components.BigIcon
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.designsystem.components.avatar.AvatarSize
import io.element.android.libraries.di.RoomScope
import io.element.android.libraries.matrix.api.timeline.item.event.ProfileTimelineDetails
import io.element.android.libraries.matrix.api.user.MatrixUser
import io.element.android.libraries.matrix.impl.poll.ImageDrawingScreen
import io.element.android.libraries.matrix.impl.poll.MatrixUserRow
import io.element.android.libraries.matrix.ui.messages.sender.SenderNameMode

class MessagesViewLambda2 : Function2<ComposerImpl, Int, Unit> {

    /**
     * The constructors set this to 0, 1 or 3 themselves; the two generic constructors store
     * whatever kind the caller passes.
     */
    val kind: Int
    /**
     * For kind 0 this is SelectionTopBar's first argument and secondInt holds the changed mask;
     * for every other kind primaryInt is the changed mask and secondInt is passed on unchanged as
     * the last argument.
     */
    val primaryInt: Int
    /**
     * first to third hold whatever the active kind needs, such as callbacks, a Uri, an alignment
     * or user data, and their types are known only through kind.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val modifier: Modifier?
    val secondInt: Int

    /**
     * onDelete, onSelectAll and onCancel fill first to third in the same order SelectionTopBar
     * takes them.
     */
    constructor(
        primaryInt: Int,
        onDelete: () -> Unit,
        onSelectAll: () -> Unit,
        onCancel: () -> Unit,
        modifier: Modifier?,
        secondInt: Int
    ) {
        kind = 0
        this.primaryInt = primaryInt
        first = onDelete
        second = onSelectAll
        third = onCancel
        this.modifier = modifier
        this.secondInt = secondInt
    }

    /**
     * Leaves kind to the caller and takes text first and modifier fourth; in invoke, kinds 2 and 4
     * read first as a String?.
     */
    constructor(
        text: String?,
        second: Any?,
        third: Any?,
        modifier: Modifier,
        primaryInt: Int,
        secondInt: Int,
        kind: Int
    ) {
        this.kind = kind
        this.primaryInt = primaryInt
        first = text
        this.second = second
        this.third = third
        this.modifier = modifier
        this.secondInt = secondInt
    }

    /**
     * onClose lands in first and imageUri in second, the reverse of their parameter order, and
     * invoke casts second as the Uri and first as the close callback.
     */
    constructor(
        imageUri: Uri?,
        onSave: (Any?) -> Unit,
        onClose: () -> Unit,
        modifier: Modifier?,
        changedBits: Int,
        defaultBits: Int
    ) {
        kind = 1
        primaryInt = changedBits
        second = imageUri
        third = onSave
        first = onClose
        this.modifier = modifier
        secondInt = defaultBits
    }

    constructor(
        modifier: Modifier?,
        horizontalAlignment: Alignment.Horizontal,
        header: (Any?, Any?) -> Unit,
        content: (Any?, Any?) -> Unit,
        primaryInt: Int,
        secondInt: Int
    ) {
        kind = 3
        this.primaryInt = primaryInt
        first = horizontalAlignment
        second = header
        third = content
        this.modifier = modifier
        this.secondInt = secondInt
    }

    /**
     * Matches the text constructor except that modifier comes second in the parameter list; the
     * values are stored the same way, so the order only affects callers.
     */
    constructor(
        first: Any?,
        modifier: Modifier,
        second: Any?,
        third: Any?,
        primaryInt: Int,
        secondInt: Int,
        kind: Int
    ) {
        this.kind = kind
        this.secondInt = secondInt
        this.first = first
        this.second = second
        this.third = third
        this.modifier = modifier
        this.primaryInt = primaryInt
    }

    /**
     * Handles function invocations for the anonymous lambda.
     */
    override fun invoke(composer: ComposerImpl, changed: Int) {
        when (kind) {
            0 -> {
                // Only this branch takes the mask from secondInt, so a secondInt of 4 becomes 5
                // with bit 0 set, while primaryInt goes to SelectionTopBar.
                val updatedChanged = AnchoredGroupPath.updateChangedFlags(secondInt or 1)
                SelectionTopBar(
                    primaryInt,
                    first as () -> Unit,
                    second as () -> Unit,
                    third as () -> Unit,
                    modifier,
                    composer,
                    updatedChanged
                )
            }
            1 -> {
                val updatedChanged = AnchoredGroupPath.updateChangedFlags(primaryInt or 1)
                ImageDrawingScreen(
                    second as Uri?,
                    third as (Any?) -> Unit,
                    first as () -> Unit,
                    modifier,
                    composer,
                    updatedChanged,
                    secondInt
                )
            }
            // Kinds 2 and 4 share a layout: two nullable strings in first and second, then a typed
            // third argument, BigIcon.Style? here and AnnouncementType for kind 4.
            2 -> {
                val updatedChanged = AnchoredGroupPath.updateChangedFlags(primaryInt or 1)
                IconTitleSubtitleMolecule(
                    first as String?,
                    second as String?,
                    third as BigIcon.Style?,
                    modifier,
                    composer,
                    updatedChanged,
                    secondInt
                )
            }
            3 -> {
                val updatedChanged = AnchoredGroupPath.updateChangedFlags(primaryInt or 1)
                OnBoardingPage(
                    modifier,
                    first as Alignment.Horizontal,
                    second as (Any?, Any?) -> Unit,
                    third as (Any?, Any?) -> Unit,
                    composer,
                    updatedChanged,
                    secondInt
                )
            }
            4 -> {
                val updatedChanged = AnchoredGroupPath.updateChangedFlags(primaryInt or 1)
                Announcement(
                    first as String?,
                    second as String?,
                    third as AnnouncementType,
                    modifier,
                    composer,
                    updatedChanged,
                    secondInt
                )
            }
            // Avatar takes the modifier second, between the AvatarData and the optional String?,
            // so the argument order differs from the kinds before it.
            5 -> {
                val updatedChanged = AnchoredGroupPath.updateChangedFlags(primaryInt or 1)
                Avatar(
                    first as AvatarData,
                    modifier,
                    second as String?,
                    third as Dp?,
                    composer,
                    updatedChanged,
                    secondInt
                )
            }
            6 -> {
                val updatedChanged = AnchoredGroupPath.updateChangedFlags(primaryInt or 1)
                GradientFloatingActionButton(
                    first as () -> Unit,
                    modifier,
                    second as Shape,
                    third as ComposableLambdaImpl,
                    composer,
                    updatedChanged,
                    secondInt
                )
            }
            7 -> {
                val updatedChanged = AnchoredGroupPath.updateChangedFlags(primaryInt or 1)
                MatrixUserRow(
                    first as MatrixUser?,
                    modifier,
                    second as AvatarSize,
                    third as (Any?, Any?) -> Unit,
                    composer,
                    updatedChanged,
                    secondInt
                )
            }
            else -> {
                // Also catches any kind above 7 or below 0, and the slots are then cast to
                // String?, ProfileTimelineDetails and SenderNameMode.
                val updatedChanged = AnchoredGroupPath.updateChangedFlags(primaryInt or 1)
                RoomScope.SenderName(
                    first as String?,
                    second as ProfileTimelineDetails,
                    third as SenderNameMode,
                    modifier,
                    composer,
                    updatedChanged,
                    secondInt
                )
            }
        }
    }
}
