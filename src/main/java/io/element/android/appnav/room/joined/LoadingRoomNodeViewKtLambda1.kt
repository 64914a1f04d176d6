/*
 * Stores the arguments of one composable call in six loosely typed fields and replays that call
 * when invoked with a ComposerImpl. The classId tag picks the target. Invoke casts f0, f2 and f3
 * back to the types that target needs, passes the Boolean f1 unchanged and derives the flags from
 * f4. Each secondary constructor fixes a tag and routes its arguments into the matching slots. The
 * remaining tags can only be set through the primary constructor. If a tag's fields hold other
 * types, one of the casts in invoke fails.
 */
package io.element.android.appnav.room.joined

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.core.net.UriKt
import coil.decode.DecodeUtils
import coil.util._Collections
import coil3.util.LifecyclesKt
import com.otaliastudios.opengl.draw.GlRect
import io.element.android.features.login.impl.screens.loginpassword.LoginPasswordViewKt
import io.element.android.features.poll.impl.create.CreatePollState
import io.element.android.features.poll.impl.create.CreatePollViewKt
import io.element.android.features.preferences.impl.language.LanguageItem
import io.element.android.features.preferences.impl.language.SelectLanguageViewKt
import io.element.android.features.roomlist.impl.components.RoomSummaryRowKt
import io.element.android.features.roomlist.impl.filters.RoomListFilter
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.matrix.api.media.MediaSource
import io.element.android.libraries.matrix.api.user.MatrixUser
import io.element.android.libraries.matrix.ui.messages.reply.InReplyToDetails
import io.element.android.libraries.matrix.ui.model.InviteSender
import io.element.android.libraries.mediaviewer.api.MediaInfo
import io.element.android.libraries.textcomposer.model.MessageComposerMode
import kotlin.io.ByteStreamsKt
import kotlinx.datetime.TimeZoneKt
import okhttp3.Handshake
import okhttp3.Headers
import org.jsoup.helper.Validate

/**
 * f0, f2 and f3 are typed Any? so one class fits every call shape, and what each slot holds
 * depends on classId: f2 is a callback for tag 2 but a String for tags 8 and 10.
 */
@Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
class LoadingRoomNodeViewKtLambda1(
    @JvmField val f4: Int,
    @JvmField val classId: Int,
    @JvmField val f0: Any?,
    @JvmField val f2: Any?,
    @JvmField val f3: Any?,
    @JvmField val f1: Boolean,
) : Function2<Any?, Any?, Unit> {
    /**
     * Sets tag 2 (TwoFactorAuthPageContent): state goes to f0, s to f3 and function to f2.
     */
    constructor(
        state: MutableState<*>,
        s: String,
        z: Boolean,
        function: () -> Unit,
        i: Int,
    ) : this(
        f4 = i,
        classId = 2,
        f0 = state,
        f2 = function,
        f3 = s,
        f1 = z,
    )

    /**
     * Sets tag 4 (ProtectedView), storing the composable content in f0 and the modifier in f3.
     */
    constructor(
        z: Boolean,
        function: () -> Unit,
        modifier: Modifier,
        impl: ComposableLambdaImpl,
        i: Int,
    ) : this(
        f4 = i,
        classId = 4,
        f0 = impl,
        f2 = function,
        f3 = modifier,
        f1 = z,
    )

    /**
     * Sets tag 15, which has no branch of its own, so invoke reaches the else branch and calls
     * SendButton with mode read from f0.
     */
    constructor(
        z: Boolean,
        function: () -> Unit,
        mode: MessageComposerMode,
        modifier: Modifier,
        i: Int,
    ) : this(
        f4 = i,
        classId = 15,
        f0 = mode,
        f2 = function,
        f3 = modifier,
        f1 = z,
    )

    /**
     * Sets tag 1 (InviteContactDialog): s lands in f0 and s1 in f3, and invoke passes them in that
     * order after the Boolean.
     */
    constructor(
        z: Boolean,
        s: String,
        s1: String,
        function: () -> Unit,
        i: Int,
    ) : this(
        f4 = i,
        classId = 1,
        f0 = s,
        f2 = function,
        f3 = s1,
        f1 = z,
    )

    /**
     * Sets tag 8 (InviteSubtitle_DGOnqVQ); here f2 holds a String, not a callback.
     */
    constructor(
        z: Boolean,
        sender: InviteSender,
        s: String,
        modifier: Modifier,
        i: Int,
    ) : this(
        f4 = i,
        classId = 8,
        f0 = sender,
        f2 = s,
        f3 = modifier,
        f1 = z,
    )

    /**
     * Sets tag 10 (InformativeAnnouncement), with s in f0 and s1 in f2, so both strings come
     * before the Boolean in the call.
     */
    constructor(
        s: String,
        s1: String,
        z: Boolean,
        modifier: Modifier,
        i: Int,
    ) : this(
        f4 = i,
        classId = 10,
        f0 = s,
        f2 = s1,
        f3 = modifier,
        f1 = z,
    )

    /**
     * Every branch receives the same composer and the same flag value, which is computed once
     * before dispatch.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        val impl = p1 as ComposerImpl
        p2 as Int
        // Bit 0 is forced on: f4 = 2 gives updateChangedFlags(3), while f4 = 3 stays 3.
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(f4 or 1)
        when (this.classId) {
            // Tag 0 is only set through the primary constructor and expects a LoadingRoomState in
            // f0 and a Modifier in f3.
            0 -> DecodeUtils.LoadingRoomNodeView(
                f0 as LoadingRoomState,
                f1,
                f2 as () -> Unit,
                f3 as Modifier,
                impl,
                updateChangedFlags,
            )
            1 -> DecodeUtils.InviteContactDialog(
                f1,
                f0 as String,
                f3 as String,
                f2 as () -> Unit,
                impl,
                updateChangedFlags,
            )
            2 -> LoginPasswordViewKt.TwoFactorAuthPageContent(
                f0 as MutableState<*>,
                f3 as String,
                f1,
                f2 as () -> Unit,
                impl,
                updateChangedFlags,
            )
            3 -> GlRect.VideoQualityButton(
                f0 as String,
                f1,
                f2 as () -> Unit,
                f3 as Modifier,
                impl,
                updateChangedFlags,
            )
            // ProtectedView takes its arguments in reverse order: flags and composer first, the
            // Boolean last.
            4 -> UriKt.ProtectedView(
                updateChangedFlags,
                impl,
                f0 as ComposableLambdaImpl,
                f3 as Modifier,
                f2 as () -> Unit,
                f1,
            )
            // For tags 5 and 7, f3 is a second callback rather than a Modifier.
            5 -> CreatePollViewKt.CreatePollTopAppBar(
                f0 as CreatePollState.Mode,
                f1,
                f2 as () -> Unit,
                f3 as () -> Unit,
                impl,
                updateChangedFlags,
            )
            6 -> SelectLanguageViewKt.LanguageListItem(
                f0 as LanguageItem,
                f1,
                f2 as () -> Unit,
                f3 as Modifier,
                impl,
                updateChangedFlags,
            )
            7 -> _Collections.ProfileHeaderActions(
                f0 as AvatarData,
                f1,
                f2 as () -> Unit,
                f3 as () -> Unit,
                impl,
                updateChangedFlags,
            )
            8 -> RoomSummaryRowKt.InviteSubtitle_DGOnqVQ(
                f1,
                f0 as InviteSender,
                f2 as String,
                f3 as Modifier,
                impl,
                updateChangedFlags,
            )
            // Tags 9, 11 and 12 cast f2 to a one-argument callback instead of a no-argument one.
            9 -> Validate.RoomListFilterView(
                f0 as RoomListFilter,
                f1,
                f2 as (Any?) -> Unit,
                f3 as Modifier,
                impl,
                updateChangedFlags,
            )
            10 -> LifecyclesKt.InformativeAnnouncement(
                f0 as String,
                f2 as String,
                f1,
                f3 as Modifier,
                impl,
                updateChangedFlags,
            )
            11 -> Handshake.Companion.SelectedUser(
                f0 as MatrixUser,
                f1,
                f2 as (Any?) -> Unit,
                f3 as Modifier,
                impl,
                updateChangedFlags,
            )
            12 -> ByteStreamsKt.MediaViewerBottomBar(
                f0 as String,
                f1,
                f2 as (Any?) -> Unit,
                f3 as Modifier,
                impl,
                updateChangedFlags,
            )
            // Tag 13 is the only one whose f2 holds a MediaInfo.
            13 -> ByteStreamsKt.ThumbnailView(
                f0 as MediaSource,
                f1,
                f2 as MediaInfo,
                f3 as Modifier,
                impl,
                updateChangedFlags,
            )
            // Any tag above 14, including the 15 set by the MessageComposerMode constructor, and
            // any negative tag falls through to SendButton, which takes the Boolean and the
            // callback before the mode.
            14 -> Headers.Companion.ReplyToModeView(
                f0 as InReplyToDetails,
                f1,
                f2 as () -> Unit,
                f3 as Modifier,
                impl,
                updateChangedFlags,
            )
            else -> TimeZoneKt.SendButton(
                f1,
                f2 as () -> Unit,
                f0 as MessageComposerMode,
                f3 as Modifier,
                impl,
                updateChangedFlags,
            )
        }
    }
}
