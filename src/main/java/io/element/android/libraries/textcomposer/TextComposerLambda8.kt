/*
 * Keeps the arguments and changed mask from one call to any of eight composables, so Compose can
 * call that composable again when its scope recomposes. Each constructor fixes classId and spreads
 * its arguments over five untyped slots (value0–value4) and the flag. invoke switches on classId,
 * casts each slot back to the type its target expects, and calls the target with the composer it
 * receives. Branches share slots, so a constructor and its branch must agree on which slot holds
 * which argument. If they disagree, the mismatch shows up only as a ClassCastException during
 * recomposition. The fields never change, so every call replays the same arguments.
 */
package io.element.android.libraries.textcomposer

import androidx.activity.EdgeToEdgeBase
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import coil3.util.DrawableUtils
import com.otaliastudios.opengl.draw.GlRect
import io.element.android.features.createroom.impl.joinbyaddress.RoomAddressState
import io.element.android.features.messages.impl.attachments.preview.AttachmentsPreviewState
import io.element.android.features.roomlist.impl.components.RoomSummaryRowKt
import io.element.android.features.roomlist.impl.model.RoomListRoomSummary
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.designsystem.components.preferences.DropdownOption
import io.element.android.libraries.matrix.api.timeline.item.event.ProfileTimelineDetails
import io.element.android.libraries.matrix.ui.messages.reply.InReplyToMetadata
import io.element.android.libraries.mediaviewer.impl.model.MediaItem.Voice
import io.element.android.libraries.mediaviewer.impl.viewer.MediaViewerPageData.MediaViewerData
import io.element.android.libraries.voiceplayer.api.VoiceMessageState
import io.sentry.DateUtils
import kotlin.ResultKt
import kotlin.collections.SetsKt
import kotlin.io.ByteStreamsKt
import kotlinx.collections.immutable.ImmutableList
import kotlinx.datetime.TimeZoneKt

/**
 * Recomposition lambda shared by several composables: [classId] selects which composable
 * is invoked again with the captured arguments.
 */
class TextComposerLambda8 : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch of invoke. Values 0 to 7 have their own branch, and every other value,
     * including the 8 set by the MediaViewerData constructor, takes the else branch.
     */
    val classId: Int
    /**
     * Untyped argument slot whose meaning depends on classId. For example, value1 holds a
     * ComposableLambdaImpl for id 3 but an AnnotatedString for id 4.
     */
    val value0: Any?
    val value1: Any?
    val value2: Any?
    val value3: Any?
    val value4: Any?
    val flag: Boolean
    /**
     * Changed mask from the original call. invoke sets its lowest bit before passing it on, so 4
     * becomes 5, while an odd value such as 7 stays the same.
     */
    val changedFlags: Int

    /**
     * Arguments for RoomSummaryRowKt.RoomSummaryScaffoldRow (id 3). content goes into value1
     * although it is the last parameter, and branch 3 reads it from value1 and passes it last
     * again.
     */
    constructor(
        summary: RoomListRoomSummary,
        flag: Boolean,
        firstCallback: Function1<*, *>,
        secondCallback: Function1<*, *>,
        modifier: Modifier,
        content: ComposableLambdaImpl,
        changed: Int,
    ) {
        this.classId = 3
        this.value0 = summary
        this.flag = flag
        this.value2 = firstCallback
        this.value3 = secondCallback
        this.value4 = modifier
        this.value1 = content
        this.changedFlags = changed
    }

    /**
     * Arguments for EdgeToEdgeBase.ComposerAlertMolecule (id 4). description is kept in value3 and
     * the modifier in value4, and branch 4 passes the modifier before flag and description to
     * match the composable's order.
     */
    constructor(
        avatarData: AvatarData,
        text: AnnotatedString,
        callback: Function0<*>,
        modifier: Modifier,
        flag: Boolean,
        description: String?,
        changed: Int,
    ) {
        this.classId = 4
        this.value0 = avatarData
        this.value1 = text
        this.value2 = callback
        this.value4 = modifier
        this.flag = flag
        this.value3 = description
        this.changedFlags = changed
    }

    /**
     * Arguments for ByteStreamsKt.MediaViewerTopBar. Id 8 has no branch of its own, so invoke
     * serves it from the else branch.
     */
    constructor(
        data: MediaViewerData,
        flag: Boolean,
        firstCallback: Function0<*>,
        secondCallback: Function0<*>,
        thirdCallback: Function1<*, *>,
        state: MutableState<*>,
        changed: Int,
    ) {
        this.classId = 8
        this.value0 = data
        this.flag = flag
        this.value1 = firstCallback
        this.value2 = secondCallback
        this.value3 = thirdCallback
        this.value4 = state
        this.changedFlags = changed
    }

    /**
     * Arguments for ResultKt.VoiceItemView_mAlV004 (id 7). As with id 4, description sits in
     * value3 and the modifier in value4, and branch 7 passes flag, modifier and description in
     * that order.
     */
    constructor(
        state: VoiceMessageState,
        voice: Voice,
        callback: Function0<*>,
        flag: Boolean,
        modifier: Modifier,
        description: String?,
        changed: Int,
    ) {
        this.classId = 7
        this.value0 = state
        this.value1 = voice
        this.value2 = callback
        this.flag = flag
        this.value4 = modifier
        this.value3 = description
        this.changedFlags = changed
    }

    /**
     * classId is chosen by the caller. The slot layout (value0, value1, flag, a Function1 in
     * value2, another function in value3, modifier in value4) is what branch 1 (RoomAddressField)
     * and branch 5 (DropdownTrailingContent) read. Branch 1 narrows otherCallback to Function0 and
     * branch 5 narrows it to Function1.
     */
    constructor(
        first: Any?,
        second: Any?,
        flag: Boolean,
        callback: Function1<*, *>,
        otherCallback: Function<*>,
        modifier: Modifier,
        changed: Int,
        classId: Int,
    ) {
        this.classId = classId
        this.value0 = first
        this.value1 = second
        this.flag = flag
        this.value2 = callback
        this.value3 = otherCallback
        this.value4 = modifier
        this.changedFlags = changed
    }

    /**
     * classId is chosen by the caller. This layout (value0, three functions in value1–value3,
     * modifier in value4, then flag) matches branch 0, which casts the three functions to
     * ComposableLambdaImpl, and branch 2, which casts them to Function0, Function0 and Function1.
     */
    constructor(
        first: Any?,
        firstCallback: Function<*>,
        secondCallback: Function<*>,
        thirdCallback: Function<*>,
        modifier: Modifier,
        flag: Boolean,
        changed: Int,
        classId: Int,
    ) {
        this.classId = classId
        this.value0 = first
        this.value1 = firstCallback
        this.value2 = secondCallback
        this.value3 = thirdCallback
        this.value4 = modifier
        this.flag = flag
        this.changedFlags = changed
    }

    /**
     * Arguments for SetsKt.ReplyToReadyContent_ykjdfvk (id 6). The flag is the first parameter
     * here, and branch 6 passes it first again.
     */
    constructor(
        flag: Boolean,
        first: String?,
        second: String?,
        details: ProfileTimelineDetails,
        metadata: InReplyToMetadata,
        modifier: Modifier,
        changed: Int,
    ) {
        this.classId = 6
        this.flag = flag
        this.value0 = first
        this.value1 = second
        this.value2 = details
        this.value3 = metadata
        this.value4 = modifier
        this.changedFlags = changed
    }

    /**
     * Called by the Compose runtime with its composer. Each branch casts composer to ComposerImpl,
     * derives a new changed mask from changedFlags, calls its composable and returns Unit. A slot
     * holding the wrong type makes the branch's cast throw.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (classId) {
            0 -> {
                val composerImpl = composer as ComposerImpl
                // OR-ing with 1 sets the lowest bit of the stored mask before it goes through
                // updateChangedFlags; for example, 0b0110 becomes 0b0111.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changedFlags or 1)
                val firstContent = value1 as ComposableLambdaImpl
                val secondContent = value2 as ComposableLambdaImpl
                val thirdContent = value3 as ComposableLambdaImpl
                val modifier = value4 as Modifier
                val z = flag
                // Here value0 must hold a Function2 and value1–value3 must hold
                // ComposableLambdaImpl, so the generic three-callback constructor must be given
                // those types for id 0.
                DateUtils.TextFormattingLayout(value0 as Function2<*, *, *>, firstContent, secondContent, thirdContent, modifier, z, composerImpl, updateChangedFlags)
                return Unit
            }
            1 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changedFlags or 1)
                val function = value3 as Function0<*>
                val modifier = value4 as Modifier
                DrawableUtils.RoomAddressField(value0 as String?, value1 as RoomAddressState, flag, value2 as Function1<*, *>, function, modifier, composerImpl, updateChangedFlags)
                return Unit
            }
            2 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changedFlags or 1)
                val state = value0 as AttachmentsPreviewState
                val modifier = value4 as Modifier
                val z = flag
                // Id 2 reuses the three-callback layout with plain functions, and the flag is
                // passed after the modifier, just as it is stored.
                GlRect.AttachmentsPreviewBottomActions(state, value1 as Function0<*>, value2 as Function0<*>, value3 as Function1<*, *>, modifier, z, composerImpl, updateChangedFlags)
                return Unit
            }
            3 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changedFlags or 1)
                val content = value1 as ComposableLambdaImpl
                // content is read from value1 but passed after the modifier, restoring its place
                // as the last parameter.
                RoomSummaryRowKt.RoomSummaryScaffoldRow(value0 as RoomListRoomSummary, flag, value2 as Function1<*, *>, value3 as Function1<*, *>, value4 as Modifier, content, composerImpl, updateChangedFlags)
                return Unit
            }
            4 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changedFlags or 1)
                val data = value0 as AvatarData
                val string = value1 as AnnotatedString
                val z = flag
                val description = value3 as String?
                EdgeToEdgeBase.ComposerAlertMolecule(data, string, value2 as Function0<*>, value4 as Modifier, z, description, composerImpl, updateChangedFlags)
                return Unit
            }
            5 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changedFlags or 1)
                val function = value3 as Function1<*, *>
                val modifier = value4 as Modifier
                TimeZoneKt.DropdownTrailingContent(value0 as DropdownOption, value1 as ImmutableList<*>, flag, value2 as Function1<*, *>, function, modifier, composerImpl, updateChangedFlags)
                return Unit
            }
            6 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changedFlags or 1)
                val second = value1 as String?
                val details = value2 as ProfileTimelineDetails
                val metadata = value3 as InReplyToMetadata
                val modifier = value4 as Modifier
                SetsKt.ReplyToReadyContent_ykjdfvk(flag, value0 as String?, second, details, metadata, modifier, composerImpl, updateChangedFlags)
                return Unit
            }
            7 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changedFlags or 1)
                val modifier = value4 as Modifier
                val description = value3 as String?
                ResultKt.VoiceItemView_mAlV004(value0 as VoiceMessageState, value1 as Voice, value2 as Function0<*>, flag, modifier, description, composerImpl, updateChangedFlags)
                return Unit
            }
            else -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changedFlags or 1)
                val function = value3 as Function1<*, *>
                val state = value4 as MutableState<*>
                ByteStreamsKt.MediaViewerTopBar(value0 as MediaViewerData, flag, value1 as Function0<*>, value2 as Function0<*>, function, state, composerImpl, updateChangedFlags)
                return Unit
            }
        }
    }
}
