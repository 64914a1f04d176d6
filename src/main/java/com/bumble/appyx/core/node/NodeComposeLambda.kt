package com.bumble.appyx.core.node

import android.content.Context
import android.view.View
import androidx.activity.`BackEventCompat$$ExternalSyntheticOutline0`
import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsPaddingKt
import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TabKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NeverEqualPolicy
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.Modifier
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusTraversalKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.math.MathUtils
import androidx.media3.container.`NalUnitUtil$$ExternalSyntheticOutline0`
import androidx.room.`RoomDatabase$closeBarrier$1`
import androidx.tracing.Trace
import coil.util.DrawableUtils
import coil.util._Collections
import coil.util._FileSystems
import coil3.gif.`AnimatedImageDecoder$$ExternalSyntheticLambda5`
import coil3.network.okhttp.`OkHttpNetworkFetcher$$ExternalSyntheticLambda0`
import coil3.util.BitmapsKt
import coil3.util.LifecyclesKt
import com.bumble.appyx.core.integration.`NodeHostKt$$ExternalSyntheticLambda0`
import com.bumble.appyx.core.integration.`NodeHostKt$$ExternalSyntheticLambda1`
import com.bumble.appyx.core.navigation.`BaseNavModel$1`
import dagger.internal.Preconditions
import io.element.android.appnav.`NotLoggedInFlowNode$View$$inlined$BackstackView$5`
import io.element.android.appnav.`RootFlowNode$View$2`
import io.element.android.appnav.`RootFlowNode$View$2$invoke$$inlined$BackstackView$2`
import io.element.android.appnav.loggedin.`LoggedInViewKt$$ExternalSyntheticLambda0`
import io.element.android.appnav.room.`RoomFlowNode$View$$inlined$BackstackView$2`
import io.element.android.appnav.room.`RoomFlowNode$View$$inlined$BackstackView$3`
import io.element.android.compound.theme.ElementTheme
import io.element.android.compound.tokens.generated.TypographyTokens
import io.element.android.emojibasebindings.EmojibaseCategory
import io.element.android.features.call.impl.pip.PictureInPictureState
import io.element.android.features.call.impl.ui.CallScreenState
import io.element.android.features.call.impl.ui.ElementCallActivity
import io.element.android.features.call.impl.ui.`ElementCallActivity$onCreate$1$1$1$1`
import io.element.android.features.createroom.impl.addpeople.AddPeopleNode
import io.element.android.features.createroom.impl.configureroom.ChannelModeLocalKt
import io.element.android.features.createroom.impl.configureroom.ConfigureRoomNode
import io.element.android.features.createroom.impl.configureroom.ConfigureRoomState
import io.element.android.features.createroom.impl.userlist.UserListState
import io.element.android.features.ftue.impl.welcome.`WelcomeViewKt$WelcomeView$1`
import io.element.android.features.knockrequests.impl.banner.KnockRequestsBannerState
import io.element.android.features.licenses.impl.details.`DependenciesDetailsViewKt$DependenciesDetailsView$1$1`
import io.element.android.features.licenses.impl.model.DependencyLicenseItem
import io.element.android.features.location.impl.send.`ComposableSingletons$OsmSendLocationViewKt`
import io.element.android.features.location.impl.send.SendLocationState
import io.element.android.features.location.impl.show.`ComposableSingletons$ShowLocationViewKt`
import io.element.android.features.location.impl.show.ShowLocationState
import io.element.android.features.lockscreen.impl.setup.pin.SetupPinState
import io.element.android.features.lockscreen.impl.unlock.PinUnlockState
import io.element.android.features.login.impl.util.UtilKt
import io.element.android.features.logout.impl.LogoutViewKt
import io.element.android.features.messages.impl.`ComposableSingletons$MessagesViewKt$lambda_3$1`
import io.element.android.features.messages.impl.MessagesFlowNode
import io.element.android.features.messages.impl.`MessagesNode$View$1$11`
import io.element.android.features.messages.impl.`MessagesPresenter$$ExternalSyntheticLambda4`
import io.element.android.features.messages.impl.MessagesViewKt
import io.element.android.features.messages.impl.`MessagesViewKt$MessagesViewTopBar$2$3$1$2$1$1`
import io.element.android.features.messages.impl.attachments.preview.AttachmentsPreviewNode
import io.element.android.features.messages.impl.pinned.list.PinnedMessagesListNode
import io.element.android.features.messages.impl.pinned.list.PinnedMessagesListState
import io.element.android.features.messages.impl.timeline.components.customreaction.`EmojiPickerKt$EmojiPicker$1$1$EntriesMappings`
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemFileContent
import io.element.android.features.onboarding.impl.`OnBoardingNode$View$1$1`
import io.element.android.features.poll.api.pollcontent.`PollContentViewKt$$ExternalSyntheticLambda6`
import io.element.android.features.poll.impl.create.CreatePollState
import io.element.android.features.poll.impl.create.CreatePollViewKt
import io.element.android.features.poll.impl.create.`CreatePollViewKt$$ExternalSyntheticLambda0`
import io.element.android.features.poll.impl.create.`CreatePollViewKt$CreatePollView$7$1$1$4$$ExternalSyntheticLambda0`
import io.element.android.features.preferences.impl.devices.`ComposableSingletons$DevicesViewKt`
import io.element.android.features.preferences.impl.devices.DevicesState
import io.element.android.features.roomdetails.impl.ContentPagerViewKt
import io.element.android.features.roomdetails.impl.`ContentPagerViewKt$TabBarAtom$2$$ExternalSyntheticLambda0`
import io.element.android.features.roomdetails.impl.`RoomDetailsFlowNode$View$$inlined$BackstackWithOverlayBox$9`
import io.element.android.features.roomdetails.impl.`RoomDetailsNode$View$1$7$1`
import io.element.android.features.roomdetails.impl.invite.`ComposableSingletons$RoomInviteMembersViewKt`
import io.element.android.features.roomdetails.impl.invite.RoomInviteMembersState
import io.element.android.features.roomdetails.impl.members.RoomMemberListNavigator
import io.element.android.features.roomdetails.impl.members.RoomMemberListNode
import io.element.android.features.roomdetails.impl.members.RoomMemberListState
import io.element.android.features.roomlist.impl.`RoomListNode$View$3$1`
import io.element.android.features.roomlist.impl.RoomListViewKt
import io.element.android.features.roomlist.impl.`RoomListViewKt$RoomListScaffold$3`
import io.element.android.features.roomlist.impl.`UpdateModalKt$UpdateModal$1$2$2`
import io.element.android.features.share.impl.ShareViewKt
import io.element.android.libraries.androidutils.ui.ViewKt
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import io.element.android.libraries.designsystem.theme.ElementAppColors
import io.element.android.libraries.di.AppScope
import io.element.android.libraries.di.RoomScope
import io.element.android.libraries.matrix.api.room.RoomIsDmCheckKt
import io.element.android.libraries.matrix.api.room.StartDMKt
import io.element.android.libraries.matrix.api.timeline.item.event.LocalEventSendState
import io.element.android.libraries.matrix.api.timeline.item.event.`LocalEventSendState$Sending`
import io.element.android.libraries.mediaviewer.impl.gallery.ui.CurrentPlayingState
import io.element.android.libraries.ui.utils.time.TextExtKt
import ir.lannoren.messenger.R
import kotlin.reflect.KFunction
import kotlinx.coroutines.internal.ContextScope
import org.osmdroid.util.GeoPoint

/**
 * Composable content lambda shared by several screens; [classId] selects which body runs,
 * [owner] and [captured] are the two values captured by that body.
 */
class NodeComposeLambda(
    @JvmField val owner: Any?,
    @JvmField val classId: Int,
    @JvmField val captured: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * captured is the back callback and owner the list state. The wrapped back handler is rebuilt
     * only when the callback changes.
     */
    private fun pinnedMessagesListTopBar(composer: ComposerImpl, flags: Int): Any? {
        // When the low two bits of flags are 2, nothing passed in has changed. If the composer can
        // also skip, the whole body is skipped and its previous output kept.
        if ((flags and 3) == 2) {
            if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
        }
        // The replace group wraps only the remember block. Its matching end(false) runs before the
        // top bar is composed, so the top bar's own slots sit after the group instead of inside
        // it, and the remembered handler keeps the same slot position on every pass.
        composer.startReplaceGroup(1061732601)
        val onBack = captured as Function0<*>
        // changed compares with equals against the value stored on the previous pass and then
        // stores the new one, so two distinct but equal callbacks count as unchanged and keep the
        // old wrapper.
        val changed = composer.changed(onBack)
        var onBackClick = composer.rememberedValue()
        // Composer.Empty marks a slot that has never been written. The callback is created then
        // and again only when a key changes, so the child gets the same instance across
        // recompositions and can skip.
        if (changed || onBackClick === `Composer$Companion`.Empty) {
            // The new handler captures the onBack read on this pass. After a different callback
            // arrives, the next composition replaces the remembered wrapper, and the top bar no
            // longer reaches the old callback.
            onBackClick = `OkHttpNetworkFetcher$$ExternalSyntheticLambda0`(26, onBack)
            composer.updateRememberedValue(onBackClick)
        }
        composer.end(false)
        // owner must be the PinnedMessagesListState. The modifier is passed as null and the
        // changed flags as 0, so the top bar treats none of its arguments as known to be unchanged
        // and compares them itself.
        RoomListViewKt.PinnedMessagesListTopBar(owner as PinnedMessagesListState, onBackClick as Function0<*>, null, composer, 0)
        return Unit
    }

    /**
     * Shows one tab per emoji category in entry order. The tab whose index equals the pager's
     * current page is selected.
     */
    private fun emojiCategoryTabs(composer: ComposerImpl, flags: Int): Any? {
        if ((flags and 3) == 2) {
            if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
        }
        // One tab is emitted per entry, in list order, so the tab at index i is tied to pager page
        // i. With a current page of 2, only the third tab reports selected. An empty entry list
        // emits no tabs and opens no groups.
        `EmojiPickerKt$EmojiPicker$1$1$EntriesMappings`.`entries$0`.forEachIndexed { index, entry ->
            val category = entry as EmojibaseCategory
            // currentPage is read during composition, so a page change recomposes this scope and
            // moves the selection to the new tab.
            val pagerState = owner as DefaultPagerState
            val selected = pagerState.currentPage == index
            // Every iteration opens a group with the same key. Slots are matched by position, so
            // the handler remembered for index i on one pass is found again for index i on the
            // next, as long as the number of entries stays the same.
            composer.startReplaceGroup(1507005499)
            val scope = captured as ContextScope
            // The index is part of the key, so each tab's handler targets its own page. The scope
            // is compared by instance.
            val changed = composer.changedInstance(scope) or composer.changed(pagerState) or composer.changed(index)
            var onClick = composer.rememberedValue()
            if (changed || onClick === `Composer$Companion`.Empty) {
                // The handler receives the scope, the pager state and the index. A tap therefore
                // acts on the pager that was current when the handler was last rebuilt, and it
                // targets the page with the tab's own index.
                onClick = `ContentPagerViewKt$TabBarAtom$2$$ExternalSyntheticLambda0`(scope, pagerState, index, 1)
                composer.updateRememberedValue(onClick)
            }
            composer.end(false)
            // The tab label is a remembered composable lambda holding the category. The lambda
            // object is kept across passes, and only its captured category is refreshed, so the
            // Tab sees a stable content instance.
            TabKt.Tab_wqdebIU(selected, onClick as Function0<*>, null, false, null,
                ThreadMap_jvmKt.rememberComposableLambda(-746412362, `MessagesNode$View$1$11`(19, category), composer),
                0L, 0L, null, composer, 196608)
        }
        return Unit
    }

    /**
     * Draws the file-type icon in a white circle with 12 padding. owner is the
     * TimelineItemFileContent and captured the local send state, which may be null.
     */
    private fun fileIcon(composer: ComposerImpl, flags: Int): Any? {
        if ((flags and 3) == 2) {
            if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
        }
        val companion = `Modifier$Companion`.`$$INSTANCE`
        // The white circle background is applied before the padding, so the circle also covers the
        // 12 padding. Around the 32 icon the circle is 32 + 2 × 12 = 56 across when the box wraps
        // its content.
        val circleModifier = OffsetKt.padding_3ABfNKs(
            ImageKt.background_bw27NRU(companion, Color.White, RoundedCornerShapeKt.CircleShape), 12f)
        // Center alignment puts the icon and the optional progress ring, both 32, on the same
        // center point, so the ring is drawn exactly over the icon.
        val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.Center, false)
        val compoundKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalScope()
        // The modifier is materialized against this composer before the node is opened. The
        // resolved modifier, the key hash and the locals read just above are all applied to the
        // node right after it is created or reused.
        val materialized = Actual_jvmKt.materializeModifier(composer, circleModifier)
        val constructor = `ComposeUiNode$Companion`.Constructor
        // A layout node is created only while inserting and reused otherwise. Measure policy,
        // locals and modifier are then set in this order. The key hash is written only on insert
        // or when it differs from the stored one, and the matching end(true) closes the node.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        AnchoredGroupPath.set_impl(composer, boxPolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
        AnchoredGroupPath.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
        val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
            `BackEventCompat$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
        }
        AnchoredGroupPath.set_impl(composer, materialized, `ComposeUiNode$Companion`.SetModifier)
        // This group holds only the resource lookup. The chosen drawable can change between
        // passes, and the group keeps that lookup's slots apart from the Image that follows.
        composer.startReplaceGroup(-1342742885)
        // Matching is exact and case-sensitive, so "PDF" or "Docx" fall through to the default
        // icon.
        val iconRes = when ((owner as TimelineItemFileContent).fileExtension) {
            "one", "onetoc2" -> R.drawable.msg
            "doc", "dot", "txt", "docm", "docx", "dotm", "dotx" -> R.drawable.word
            "eml", "msg", "ost", "pst" -> R.drawable.outlook
            "pdf" -> R.drawable.pdf
            "pot", "pps", "ppt", "potm", "potx", "ppsm", "ppsx", "pptm", "pptx" -> R.drawable.pptx
            "xls", "xlt", "xlam", "xlsb", "xlsm", "xlsx", "xltm", "xltx" -> R.drawable.csv
            else -> R.drawable.other
        }
        // The drawable id picked by the extension becomes a vector image here. For example, xlsx
        // resolves to R.drawable.csv, and an extension such as zip resolves to R.drawable.other.
        val icon = Preconditions.vectorResource(iconRes, 6, composer)
        composer.end(false)
        val iconSize = 32f
        // The content description is null, so accessibility services treat the icon as decorative.
        ImageKt.Image(icon, null, SizeKt.size_3ABfNKs(companion, iconSize), null, composer, 432, 120)
        // This group is opened on every pass whether or not a ring is drawn, so the node's slot
        // layout stays stable when the send state changes. A null send state fails the Sending
        // check, and no ring is drawn.
        composer.startReplaceGroup(-1342736482)
        // While the file is still being sent, a progress ring is drawn over the icon
        if ((captured as LocalEventSendState?) is `LocalEventSendState$Sending`) {
            // The ring uses the same 32 size as the icon, so the two line up.
            val progressModifier = SizeKt.size_3ABfNKs(companion, iconSize)
            // The ring color is the theme's iconPrimary, read through the composer on each pass,
            // so it follows theme changes.
            UtilKt.CircularProgressIndicator_h1eT_Ww(progressModifier, ElementTheme.getColors(composer).iconPrimary, 0L, 2f,
                composer, 3078, 4)
        }
        composer.end(false)
        // Closes the Box node opened above. The end before it closed only the send-state group.
        composer.end(true)
        return Unit
    }

    /**
     * The save action is rebuilt only when the poll state changes. canSave and mode are read fresh
     * on each composition.
     */
    private fun createPollTopBar(composer: ComposerImpl, flags: Int): Any? {
        if ((flags and 3) == 2) {
            if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
        }
        // owner must be a CreatePollState. It is both the key of the remembered save handler and
        // the source of mode and canSave.
        val pollState = owner as CreatePollState
        composer.startReplaceGroup(1732083108)
        val changed = composer.changed(pollState)
        var onSave = composer.rememberedValue()
        if (changed || onSave === `Composer$Companion`.Empty) {
            // The save handler captures the poll state instance it was built with. A different
            // state rebuilds it on the same pass, so the handler and the state shown always belong
            // together.
            onSave = `CreatePollViewKt$$ExternalSyntheticLambda0`(pollState, 5)
            composer.updateRememberedValue(onSave)
        }
        composer.end(false)
        val canSave = pollState.canSave
        val onBack = captured as Function0<*>
        // The back callback from captured is passed straight through without being remembered, so
        // the top bar receives whatever instance the caller supplied on this pass.
        CreatePollViewKt.CreatePollTopAppBar(pollState.mode, canSave, onBack, onSave as Function0<*>, composer, 0)
        return Unit
    }

    /**
     * A full-width question field is attached to the captured FocusRequester, so the caller can
     * move focus into it. The change handler is rebuilt only for a new poll state.
     */
    private fun pollQuestionField(composer: ComposerImpl, flags: Int): Any? {
        if ((flags and 3) == 2) {
            if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
        }
        // The label and placeholder strings are looked up on every pass, so a configuration change
        // that swaps resources updates both.
        val label = BitmapsKt.stringResource(R.string.screen_create_poll_question_desc, composer)
        val pollState = owner as CreatePollState
        // The field shows question as read from the state on this pass. An edit becomes visible
        // only when a later pass receives a state carrying the new question.
        val question = pollState.question
        val fieldModifier = SizeKt.fillMaxWidth(
            FocusTraversalKt.focusRequester(`Modifier$Companion`.`$$INSTANCE`, captured as FocusRequester), 1.0f)
        val placeholder = BitmapsKt.stringResource(R.string.screen_create_poll_question_hint, composer)
        // The keyboard options come from one shared value, so each pass passes the same object.
        val keyboardOptions = CreatePollViewKt.keyboardOptions
        composer.startReplaceGroup(674599758)
        val changed = composer.changed(pollState)
        var onValueChange = composer.rememberedValue()
        if (changed || onValueChange === `Composer$Companion`.Empty) {
            // The change handler captures the poll state and receives each edited value. A new
            // state instance rebuilds it, so edits never go to a replaced state.
            onValueChange = `CreatePollViewKt$CreatePollView$7$1$1$4$$ExternalSyntheticLambda0`(pollState, 1)
            composer.updateRememberedValue(onValueChange)
        }
        composer.end(false)
        RoomListViewKt.TextField(question, onValueChange as Function1<*, *>, fieldModifier, label, null, placeholder, null,
            null, null, false, false, false, 0, 0, keyboardOptions, null, null, null, null, null, composer, 0, 24576,
            1032144)
        return Unit
    }

    /**
     * owner is the DevicesState, and captured is a MutableState handed to the click handler with
     * it. The handler is rebuilt only when the DevicesState changes.
     */
    private fun devicesViewButton(composer: ComposerImpl, flags: Int): Any? {
        if ((flags and 3) == 2) {
            if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
        }
        composer.startReplaceGroup(-770705614)
        // owner must be the DevicesState. captured must be a MutableState, which is handed to the
        // click handler and not read during composition here.
        val devicesState = owner as DevicesState
        val changed = composer.changed(devicesState)
        var onClick = composer.rememberedValue()
        if (changed || onClick === `Composer$Companion`.Empty) {
            // Only the DevicesState is a key. The MutableState is taken from captured on the pass
            // that builds the handler, so a different MutableState passed later with the same
            // DevicesState is not seen by the handler.
            onClick = `PollContentViewKt$$ExternalSyntheticLambda6`(captured as MutableState<*>, 10, devicesState)
            composer.updateRememberedValue(onClick)
        }
        composer.end(false)
        // The button label is a shared composable lambda, so this body supplies only the click
        // action.
        CardKt.TextButton(onClick as Function0<*>, null, false, null, null, null, null, null, null,
            `ComposableSingletons$DevicesViewKt`.lambda_1, composer, 805306368, 510)
        return Unit
    }

    /**
     * Here owner is the back callback and captured the DevicesState, the reverse of the button
     * above.
     */
    private fun devicesViewTopBar(composer: ComposerImpl, flags: Int): Any? {
        if ((flags and 3) == 2) {
            if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
        }
        // The title is a shared lambda. The navigation icon and the actions are remembered
        // composable lambdas that wrap the back callback from owner and the DevicesState from
        // captured, and each is refreshed with the current value on every pass.
        AppBarKt.TopAppBar_GHTll3U(`ComposableSingletons$DevicesViewKt`.lambda_5, null,
            ThreadMap_jvmKt.rememberComposableLambda(1911666611,
                `RoomListViewKt$RoomListScaffold$3`(8, owner as Function0<*>), composer),
            ThreadMap_jvmKt.rememberComposableLambda(433214748,
                `UpdateModalKt$UpdateModal$1$2$2`(8, captured as DevicesState), composer), 0.0f, null, null, null,
            composer, 3462, 242)
        return Unit
    }

    /**
     * Builds a row for the playing voice message. It holds the controller, the sender in bold, the
     * date, and a close icon pushed to the end. owner is the CurrentPlayingState and captured the
     * click callback.
     */
    private fun voiceBadge(composer: ComposerImpl, flags: Int): Any? {
        if ((flags and 3) == 2) {
            if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
        }
        val companion = `Modifier$Companion`.`$$INSTANCE`
        // The row fills the full width. clickable comes before the padding, so taps anywhere in
        // the strip reach the badge handler, including the 16 side padding and the 8 top and
        // bottom padding.
        val fullWidth = SizeKt.fillMaxWidth(companion, 1.0f)
        composer.startReplaceGroup(-2069886164)
        val playingState = owner as CurrentPlayingState
        val changedState = composer.changedInstance(playingState)
        val onClick = captured as Function1<*, *>
        val changed = changedState or composer.changed(onClick)
        var onBadgeClick = composer.rememberedValue()
        val empty = `Composer$Companion`.Empty
        // The click handler is rebuilt when the playing state instance or the callback changes.
        if (changed || onBadgeClick === empty) {
            onBadgeClick = `PollContentViewKt$$ExternalSyntheticLambda6`(playingState, onClick)
            composer.updateRememberedValue(onBadgeClick)
        }
        composer.end(false)
        val clickable = ImageKt.`clickable_XHw0xAI$default`(fullWidth, false, null, null, onBadgeClick as Function0<*>, 7)
        val spacing = 8f
        val rowModifier = OffsetKt.padding_VpY3zN4(clickable, 16f, spacing)
        val centerVertically = `Alignment$Companion`.CenterVertically
        // Children are placed from the start and centered vertically, so the 24 close icon and the
        // two text lines share one center line.
        val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
        val compoundKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalScope()
        val materialized = Actual_jvmKt.materializeModifier(composer, rowModifier)
        val constructor = `ComposeUiNode$Companion`.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        AnchoredGroupPath.set_impl(composer, rowPolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
        AnchoredGroupPath.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
        val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
            `BackEventCompat$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
        }
        AnchoredGroupPath.set_impl(composer, materialized, `ComposeUiNode$Companion`.SetModifier)
        val rowScope = RowScopeInstance.INSTANCE
        // The voice controller is composed first and is followed by an 8 wide gap. The same
        // spacing value also sets the row's vertical padding.
        ContentPagerViewKt.BadgeVoiceController(playingState, composer, 8)
        OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, spacing))
        // voice is read from the playing state, and its media info supplies both the sender name
        // and the sent date.
        val voice = playingState.voice
        val senderName = voice.mediaInfo.senderName
        // A missing sender name shows as an empty string.
        val sender = senderName ?: ""
        val regular = CustomTypographyTokens.fontBodyMdRegular
        // The sender style is the regular body style with only the font weight changed to bold.
        // The date keeps the regular style.
        val bold = TextStyle.`copy_p1EtxEg$default`(regular, 0L, 0L, FontWeight.Bold, null, null, 0L,
            null, 0, 0, 0L, null, null, 0, 0, 16777211)
        AppScope.Text_7emL0lc(sender, null, ElementTheme.getColors(composer).textPrimary, null, null, null, 0, false, 0, 0,
            null, bold, composer, 0, 0, 2042)
        // A 4 wide gap separates sender and date. Across the row the order is controller, 8 gap,
        // sender, 4 gap, date, flexible spacer, 24 close icon.
        OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 4f))
        val dateSentFull = voice.mediaInfo.dateSentFull
        // The sent date is shown with Persian digits, and a null date shows as empty.
        AppScope.Text_7emL0lc(if (dateSentFull != null) TextExtKt.convertToPersianNumber(dateSentFull) else "", null,
            ElementTheme.getColors(composer).textPrimary, null, null, null, 0, false, 0, 0, null, regular,
            composer, 0, 0, 2042)
        // A weight of 1 with fill takes all remaining width, pushing the close icon to the row's
        // end.
        OffsetKt.Spacer(composer, rowScope.weight(companion, 1.0f, true))
        composer.startReplaceGroup(304192737)
        // The close icon lookup sits in its own group, which is opened and closed around
        // vectorResource.
        val closeIcon = Preconditions.vectorResource(R.drawable.ic_compound_close, 6, composer)
        composer.end(false)
        val removeLabel = BitmapsKt.stringResource(R.string.action_remove, composer)
        val textSecondary = ElementTheme.getColors(composer).textSecondary
        val closeModifier = SizeKt.size_3ABfNKs(companion, 24f)
        composer.startReplaceGroup(565035828)
        var onRemove = composer.rememberedValue()
        // The remove action is built from a constant only and captures nothing from this row, so
        // it is remembered without keys.
        if (onRemove === empty) {
            onRemove = `MessagesPresenter$$ExternalSyntheticLambda4`(28)
            composer.updateRememberedValue(onRemove)
        }
        composer.end(false)
        // clickable comes after the 24 size, so the close icon's tap target is exactly 24 by 24.
        // removeLabel serves as its content description, and the tint is the theme's
        // textSecondary.
        StartDMKt.Icon_ww6aTOc(closeIcon, removeLabel,
            ImageKt.`clickable_XHw0xAI$default`(closeModifier, false, null, null, onRemove as Function0<*>, 7),
            textSecondary, composer, 0, 0)
        // Closes the row node opened above. Every child emitted between startReusableNode and here
        // belongs to that row.
        composer.end(true)
        return Unit
    }

    /**
     * The back handler is keyed on both the invite state instance and onBack, so a change in
     * either rebuilds it.
     */
    private fun inviteMembersTopBar(composer: ComposerImpl, flags: Int): Any? {
        if ((flags and 3) == 2) {
            if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
        }
        composer.startReplaceGroup(469037629)
        // owner must be the RoomInviteMembersState and captured the back callback. The state is
        // compared by identity and the callback by equals.
        val inviteState = owner as RoomInviteMembersState
        val changedState = composer.changedInstance(inviteState)
        val onBack = captured as Function0<*>
        val changed = changedState or composer.changed(onBack)
        var onBackClick = composer.rememberedValue()
        if (changed || onBackClick === `Composer$Companion`.Empty) {
            // The handler receives both the state and onBack. It is rebuilt when either differs,
            // so it never pairs a new state with an old callback or the reverse.
            onBackClick = `PollContentViewKt$$ExternalSyntheticLambda6`(inviteState, 22, onBack)
            composer.updateRememberedValue(onBackClick)
        }
        composer.end(false)
        // The top bar receives only the wrapped handler. The raw onBack is never passed to it.
        StartDMKt.RoomInviteMembersTopBar(onBackClick as Function0<*>, composer, 0)
        return Unit
    }

    /**
     * captured is the submit callback and owner the invite state. canInvite is read on every pass
     * that is not skipped, so the button appears and disappears as the state changes.
     */
    private fun inviteMembersButton(composer: ComposerImpl, flags: Int): Any? {
        if ((flags and 3) == 2) {
            if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
        }
        val inviteState = owner as RoomInviteMembersState
        // The button exists only while canInvite is true. Otherwise this slot emits nothing.
        if (inviteState.canInvite) {
            // The container color is a fixed app color, not one read from the theme.
            val containerColor = ElementAppColors.PrimaryAppColor
            composer.startReplaceGroup(469030677)
            val onSubmit = captured as Function1<*, *>
            val changed = composer.changed(onSubmit) or composer.changedInstance(inviteState)
            var onClick = composer.rememberedValue()
            if (changed || onClick === `Composer$Companion`.Empty) {
                // The click handler receives both the submit callback and the state. A click
                // submits with the pair that was current when the handler was last rebuilt.
                onClick = `PollContentViewKt$$ExternalSyntheticLambda6`(onSubmit, 23, inviteState)
                composer.updateRememberedValue(onClick)
            }
            composer.end(false)
            // The button content is a shared lambda. This body decides only whether the button
            // shows and what the click does.
            ViewKt.FloatingActionButton_X_z6DiA(onClick as Function0<*>, null, null, containerColor, 0L, null, null,
                `ComposableSingletons$RoomInviteMembersViewKt`.lambda_1, composer, 12582912, 118)
        }
        return Unit
    }

    /**
     * p1 is the composer and p2 the changed flags as a Number. Every body returns Unit, and owner
     * and captured are read as whatever type the chosen body needs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be the ComposerImpl. Any other type fails this cast before any branch runs.
        val composer = p1 as ComposerImpl
        // p2 may be any Number. toInt keeps its low 32 bits, which include the two bits every
        // branch tests for skipping.
        val flags = (p2 as Number).toInt()
        // The Modifier companion and the Empty marker are read once here and shared by the
        // branches below.
        val companion = `Modifier$Companion`.`$$INSTANCE`
        val empty = `Composer$Companion`.Empty
        // captured and owner are copied into locals named argument and target. The branches use
        // these names for the same two values.
        val argument = captured
        val target = owner
        // Ids 18 and 20 to 28 delegate to the helpers above. Any other id not listed, including 29
        // and negative values, falls through to the member-list top bar.
        when (classId) {
            // Id 0 renders a Node. target is the Node, and argument is the modifier for its view.
            0 -> {
                if ((flags and 3) == 2) {
                    if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
                }
                val node = target as Node
                // Every node shown through this branch gets back-press handling before its view.
                // argument is the modifier passed to View.
                node.HandleBackPress(0, composer)
                // View receives 0 as its changed flags, so it compares its modifier itself.
                node.View(argument as Modifier, composer, 0)
                return Unit
            }
            1 -> {
                if ((flags and 3) == 2) {
                    if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
                }
                // The panel background is read from LocalColorScheme during composition, so a
                // theme change recomposes the panel with the new surfaceVariant.
                val surfaceVariant = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).surfaceVariant
                val rectangleShape = ColorKt.RectangleShape
                val background = ImageKt.background_bw27NRU(companion, surfaceVariant, rectangleShape)
                val padding = 16f
                // With IntrinsicSize.Max width, the column takes the width of its widest child
                // instead of filling the parent. It has 16 padding on every side.
                val columnModifier = OffsetKt.width(OffsetKt.padding_3ABfNKs(background, padding), IntrinsicSize.Max)
                val spacing = 6f
                // Children are spaced 6 apart vertically. With the title's 16 bottom padding, the
                // gap from the title text to the first row is 16 + 6 = 22, and rows are 6 apart. A
                // list of 23 items therefore adds 3 gaps of 6 below the title.
                val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy_0680j_4(spacing),
                    `Alignment$Companion`.Start, composer, 6)
                val compoundKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalScope()
                val materialized = Actual_jvmKt.materializeModifier(composer, columnModifier)
                val constructor = `ComposeUiNode$Companion`.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                AnchoredGroupPath.set_impl(composer, columnPolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                AnchoredGroupPath.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                    `BackEventCompat$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                }
                AnchoredGroupPath.set_impl(composer, materialized, `ComposeUiNode$Companion`.SetModifier)
                // Only the bottom is padded by 16, which separates the title from the first row.
                val titleModifier = OffsetKt.`padding_qDBjuR0$default`(SizeKt.fillMaxWidth(companion, 1.0f),
                    0.0f, 0.0f, 0.0f, padding, 7)
                val titleStyle = TypographyTokens.fontHeadingSmMedium
                // target must be the title String. argument, read below, must be a List whose
                // items are three-argument composable lambdas.
                TextKt.Text__4IGK_g(target as String, titleModifier, 0L, 0L, null, null, null, 0L, null, TextAlign(3), 0L, 0,
                    false, 0, 0, null, titleStyle, composer, 48, 1572864, 65020)
                // This group wraps the whole row loop. Rows and cells are emitted without keys, so
                // when the item count changes, they are matched to their previous slots by
                // position.
                composer.startReplaceGroup(-331029659)
                // Items are laid out in rows of at most ten cells
                for (row in (argument as List<*>).chunked(10)) {
                    // Row height is IntrinsicSize.Max, so every cell, which fills the max height,
                    // matches the tallest cell in its row.
                    val rowModifier = OffsetKt.height(companion, IntrinsicSize.Max)
                    // Each row aligns its cells to the top, so cells shorter than the row's
                    // tallest cell would start at the same top edge; the max-height fill then
                    // stretches them.
                    val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Left_2, `Alignment$Companion`.Top, composer, 6)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocalMap = composer.currentCompositionLocalScope()
                    val rowMaterialized = Actual_jvmKt.materializeModifier(composer, rowModifier)
                    val rowConstructor = `ComposeUiNode$Companion`.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rowConstructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, rowPolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, rowLocalMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    val rowSetKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        `BackEventCompat$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, rowKeyHash, rowSetKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, rowMaterialized, `ComposeUiNode$Companion`.SetModifier)
                    composer.startReplaceGroup(1238852686)
                    // A list of 23 cells gives rows of 10, 10 and 3. An empty list renders only
                    // the title.
                    row.forEachIndexed { index, item ->
                        val content = item as Function3<Any?, Any?, Any?, Any?>
                        // Each cell is 64 wide including 4 padding on every side, which leaves 56
                        // for content. The color scheme's background covers the full 64.
                        val cellModifier = OffsetKt.padding_3ABfNKs(SizeKt.width_3ABfNKs(ImageKt.background_bw27NRU(companion,
                            (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).background, rectangleShape)
                            .then(SizeKt.FillWholeMaxHeight), 64f), 4f)
                        val centerHorizontally = `Alignment$Companion`.CenterHorizontally
                        val cellPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, centerHorizontally, composer, 48)
                        val cellKeyHash = composer.compoundKeyHash
                        val cellLocalMap = composer.currentCompositionLocalScope()
                        val cellMaterialized = Actual_jvmKt.materializeModifier(composer, cellModifier)
                        val cellConstructor = `ComposeUiNode$Companion`.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(cellConstructor)
                        } else {
                            composer.useNode()
                        }
                        AnchoredGroupPath.set_impl(composer, cellPolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                        AnchoredGroupPath.set_impl(composer, cellLocalMap,
                            `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                        val cellSetKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != cellKeyHash) {
                            `BackEventCompat$$ExternalSyntheticOutline0`.m(cellKeyHash, composer, cellKeyHash, cellSetKeyHash)
                        }
                        AnchoredGroupPath.set_impl(composer, cellMaterialized, `ComposeUiNode$Companion`.SetModifier)
                        // Each item is called with the column scope and the composer, so its
                        // content can use column-scoped modifiers inside the 56 wide area left by
                        // the cell padding.
                        content.invoke(ColumnScopeInstance.INSTANCE, composer, 6)
                        // Closes the cell node before the spacer group, so the spacer becomes a
                        // sibling of the cell inside the row rather than its child.
                        composer.end(true)
                        composer.startReplaceGroup(1238867734)
                        // Spacers go only between cells, so a row of 3 gets 2 spacers of 6 and a
                        // full row of 10 gets 9.
                        if (index < row.size - 1) {
                            OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, spacing))
                        }
                        composer.end(false)
                    }
                    composer.end(false)
                    // Closes the per-row group and then the row node. A full row is 10 × 64 + 9 ×
                    // 6 = 694 wide.
                    composer.end(true)
                }
                composer.end(false)
                // Closes the loop group and then the outer column node, in the reverse of the
                // order in which they were opened.
                composer.end(true)
                return Unit
            }
            2 -> {
                if ((flags and 3) == 2) {
                    if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
                }
                val white = Color.White
                // target must be the PictureInPictureState and argument the CallScreenState. Both
                // are compared by equals when deciding whether to rebuild the back handler.
                val pipState = target as PictureInPictureState
                val backIcon: androidx.compose.ui.graphics.vector.ImageVector
                // The arrow shows when picture-in-picture is supported and the close icon
                // otherwise. Each branch opens groups under its own keys, so a change of
                // supportPip replaces the icon rather than reusing the other branch's slots.
                if (pipState.supportPip) {
                    composer.startReplaceGroup(506917628)
                    composer.startReplaceGroup(1033693593)
                    backIcon = `NalUnitUtil$$ExternalSyntheticOutline0`.m(R.drawable.ic_compound_arrow_left, composer,
                        6, false, false)
                } else {
                    composer.startReplaceGroup(506918616)
                    composer.startReplaceGroup(304192737)
                    backIcon = `NalUnitUtil$$ExternalSyntheticOutline0`.m(R.drawable.ic_compound_close, composer, 6,
                        false, false)
                }
                composer.startReplaceGroup(506920125)
                val changedPip = composer.changed(pipState)
                val callState = argument as CallScreenState
                val changed = changedPip or composer.changed(callState)
                var onBack = composer.rememberedValue()
                // The back handler is rebuilt when either the PiP state or the call state changes,
                // so it never acts on a stale pair.
                if (changed || onBack === empty) {
                    // The handler is built from the PiP state and the call state, and it becomes
                    // the back button's action.
                    onBack = `RoomDetailsNode$View$1$7$1`(pipState, callState)
                    composer.updateRememberedValue(onBack)
                }
                val handler = onBack as KFunction<*>
                composer.end(false)
                // The button draws whichever icon was picked above, always with a white tint.
                ShareViewKt.BackButton_V_9fs2A(handler as Function0<*>, null, backIcon, null, false, white, composer, 196608,
                    26)
                return Unit
            }
            3 -> {
                if ((flags and 3) == 2) {
                    if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
                }
                // target must be the activity that hosts the call screen, and argument, read
                // further down, must be the PictureInPictureState.
                val host = target as ElementCallActivity
                val presenter = host.presenter
                // The presenter is presented on each pass that runs this body, so state reflects
                // its latest output.
                val state = presenter.present(composer) as CallScreenState
                // The activity's event sink is replaced on every composition, so calls from
                // outside compose reach the latest state's sink.
                host.eventSink = state.eventSink
                val isCallActive = state.isCallActive
                val isInWidgetMode = state.isInWidgetMode
                composer.startReplaceGroup(-894700560)
                // The effect block captures state and host. When the effect does restart, it runs
                // with the block rebuilt for the latest state and host.
                val changed = composer.changed(state) or composer.changedInstance(host)
                var launched = composer.rememberedValue()
                if (changed || launched === empty) {
                    launched = `ElementCallActivity$onCreate$1$1$1$1`(state, host, null)
                    composer.updateRememberedValue(launched)
                }
                composer.end(false)
                // The effect restarts only when isCallActive or isInWidgetMode changes. A
                // remembered block rebuilt for a new state or host does not restart a running
                // effect on its own.
                AnchoredGroupPath.LaunchedEffect(isCallActive, isInWidgetMode, launched as Function2<*, *, *>, composer)
                val presenter2 = host.presenter
                val roomInfo = (presenter2.present(composer) as CallScreenState).roomInfo
                val fullName = `BackEventCompat$$ExternalSyntheticOutline0`.m("CDSCDS ", roomInfo?.name)
                println(fullName)
                val roomName: String?
                if (roomInfo == null) {
                    roomName = null
                } else {
                    RoomIsDmCheckKt.isDm(roomInfo)
                    roomName = roomInfo.name
                }
                // Without room info, both the room name and isDm are null, so the screen receives
                // two nullable values.
                val isDm = if (roomInfo != null) RoomIsDmCheckKt.isDm(roomInfo) else null
                composer.startReplaceGroup(-894674826)
                val changedHost = composer.changedInstance(host)
                var pip = composer.rememberedValue()
                // The picture-in-picture callback is rebuilt only for a different host instance.
                if (changedHost || pip === empty) {
                    // The PiP callback captures the host activity. A recreated activity is a new
                    // instance and gets a new callback.
                    pip = `LoggedInViewKt$$ExternalSyntheticLambda0`(1, host)
                    composer.updateRememberedValue(pip)
                }
                composer.end(false)
                // The screen receives the name, the DM flag, the state from the first present
                // call, the PiP state from argument and the remembered PiP callback.
                LifecyclesKt.CallScreenView(roomName, isDm, state, argument as PictureInPictureState, pip as Function2<*, *, *>,
                    null, composer, 0)
                return Unit
            }
            4 -> {
                if ((flags and 3) == 2) {
                    if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
                }
                // target must be the AddPeopleNode and argument its modifier. The node's presenter
                // is read on each pass.
                val presenter = (target as AddPeopleNode).presenter
                composer.startReplaceGroup(-1967039478)
                // The user list is presented inside its own group, which keeps its slots apart
                // from the two remembered callbacks that follow.
                val users = presenter.userListPresenter.present(composer) as UserListState
                composer.end(false)
                composer.startReplaceGroup(1158728221)
                val node = target as AddPeopleNode
                val changed = composer.changed(node)
                var onBack = composer.rememberedValue()
                // Bound references to the node's navigateUp and onContinue are rebuilt only when
                // the node changes, which keeps the callbacks stable for AddPeopleView.
                if (changed || onBack === empty) {
                    // A bound reference to the node's navigateUp. Invoking it calls navigateUp on
                    // this node instance.
                    onBack = `RoomDatabase$closeBarrier$1`(0, node, AddPeopleNode::class.java, "navigateUp",
                        "navigateUp()V", 0, 13)
                    composer.updateRememberedValue(onBack)
                }
                val navigateUp = onBack as KFunction<*>
                composer.end(false)
                composer.startReplaceGroup(1158729757)
                val changedContinue = composer.changed(node)
                var onContinueHandler = composer.rememberedValue()
                if (changedContinue || onContinueHandler === empty) {
                    onContinueHandler = `RoomDatabase$closeBarrier$1`(0, node, AddPeopleNode::class.java, "onContinue",
                        "onContinue()V", 0, 14)
                    composer.updateRememberedValue(onContinueHandler)
                }
                val onContinue = onContinueHandler as KFunction<*>
                composer.end(false)
                // The view receives the user list state, the two bound callbacks and the modifier
                // from argument.
                MathUtils.AddPeopleView(users, navigateUp as Function0<*>, onContinue as Function0<*>, argument as Modifier,
                    composer, 0)
                return Unit
            }
            5 -> {
                if ((flags and 3) == 2) {
                    if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
                }
                // Whether selection is multiple comes from LocalChannelMode, not from the state.
                val isMultiSelect = composer.consume(ChannelModeLocalKt.LocalChannelMode) as Boolean
                // target must be the UserListState and argument the callback given to the handler.
                // With three users selected, isSelectionMode is true, and with none it is false.
                val state = target as UserListState
                // Selection mode turns on as soon as one user is selected and off when the
                // selection is empty.
                val isSelectionMode = !state.selectedUsers.isEmpty()
                composer.startReplaceGroup(-734111656)
                val changedState = composer.changedInstance(state)
                val onNext = argument as Function0<*>
                val changed = changedState or composer.changed(onNext)
                var selectAll = composer.rememberedValue()
                if (changed || selectAll === empty) {
                    // The handler captures the state and the callback. It is rebuilt when the
                    // state instance or the callback differs, so it always acts on the pair shown
                    // in this pass.
                    selectAll = `AnimatedImageDecoder$$ExternalSyntheticLambda5`(state, 7, onNext)
                    composer.updateRememberedValue(selectAll)
                }
                composer.end(false)
                MathUtils.AddPeopleViewTopBar(isSelectionMode, isMultiSelect, selectAll as Function0<*>, composer, 0)
                return Unit
            }
            6 -> {
                if ((flags and 3) == 2) {
                    if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
                }
                // target must be the ConfigureRoomNode and argument its modifier. The room
                // configuration state is presented on each pass.
                val node = target as ConfigureRoomNode
                val configureRoomState: ConfigureRoomState = node.presenter.present(composer)
                composer.startReplaceGroup(-659977765)
                // Both callbacks are keyed on the node, so they are rebuilt only when the node
                // instance changes.
                val changed = composer.changed(node)
                var onBack = composer.rememberedValue()
                if (changed || onBack === empty) {
                    onBack = `RoomDatabase$closeBarrier$1`(0, node, ConfigureRoomNode::class.java, "navigateUp",
                        "navigateUp()V", 0, 15)
                    composer.updateRememberedValue(onBack)
                }
                val backAction = onBack as KFunction<*>
                composer.end(false)
                val navigateUp = backAction as Function0<*>
                composer.startReplaceGroup(-659975864)
                val changedNode = composer.changed(node)
                var onCreate = composer.rememberedValue()
                if (changedNode || onCreate === empty) {
                    onCreate = `OverridingUtilsKt$$Lambda$1`(1, node)
                    composer.updateRememberedValue(onCreate)
                }
                composer.end(false)
                // The view receives the presented state, the bound navigateUp, the create callback
                // and the modifier.
                _Collections.ConfigureRoomView(configureRoomState, navigateUp, onCreate as Function1<*, *>, argument as Modifier,
                    composer, 0)
                return Unit
            }
            7 -> {
                if ((flags and 3) == 2) {
                    if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
                }
                composer.startReplaceGroup(1415203112)
                var setter = composer.rememberedValue()
                // target must be a MutableState and argument the back callback.
                val state = target as MutableState<*>
                // The setter is remembered with no key, so it stays tied to the MutableState seen
                // on first composition.
                if (setter === empty) {
                    setter = `NodeHostKt$$ExternalSyntheticLambda0`(state, 3)
                    composer.updateRememberedValue(setter)
                }
                composer.end(false)
                // The top bar receives the state itself together with the setter built from it and
                // the back callback.
                Trace.CreateRoomRootViewTopBar(state, argument as Function0<*>, setter as Function1<*, *>, composer, 390)
                return Unit
            }
            8 -> {
                if ((flags and 3) == 2) {
                    if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
                }
                // The banner is a direct call and nothing is remembered here. target must be the
                // banner state and argument its callback.
                MathUtils.KnockRequestsBannerContent(target as KnockRequestsBannerState, argument as Function0<*>, null,
                    composer, 0)
                return Unit
            }
            9 -> {
                if ((flags and 3) == 2) {
                    if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
                }
                val item = target as DependencyLicenseItem
                // The title wraps the license item from target. The lambda object is remembered
                // and refreshed with the current item on each pass.
                val topBar = ThreadMap_jvmKt.rememberComposableLambda(1742270090,
                    `DependenciesDetailsViewKt$DependenciesDetailsView$1$1`(item, 0), composer)
                val onBack = argument as Function0<*>
                // The navigation icon wraps argument as the back callback.
                RoomScope.TopAppBar(topBar, null,
                    ThreadMap_jvmKt.rememberComposableLambda(-1365719864, `WelcomeViewKt$WelcomeView$1`(8, onBack), composer),
                    null, null, null, null, composer, 390, 122)
                return Unit
            }
            10 -> {
                if ((flags and 3) == 2) {
                    if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
                }
                // target must be the SendLocationState, and argument must be a MutableState
                // holding a GeoPoint or null.
                val sendLocationState = target as SendLocationState
                // Spinner while the permission is granted but no location has arrived yet
                if (sendLocationState.hasLocationPermission && ((argument as MutableState<*>).value as GeoPoint?) == null) {
                    composer.startReplaceGroup(897193512)
                    // The spinner and the map each sit in their own group, so switching between
                    // them swaps whole groups instead of reusing each other's slots. Without
                    // permission, the map shows even while the location is still null.
                    ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(0.0f, 0, 0, 31, 0L, 0L, composer, null)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(897281769)
                    // The map content is composed with the layout direction set to Rtl.
                    AnchoredGroupPath.CompositionLocalProvider(
                        CompositionLocalsKt.LocalLayoutDirection.`defaultProvidedValue$runtime_release`(LayoutDirection.Rtl),
                        `ComposableSingletons$OsmSendLocationViewKt`.lambda_3, composer, 56)
                    composer.end(false)
                }
                return Unit
            }
            11 -> {
                if ((flags and 3) == 2) {
                    if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
                }
                val topBar = `ComposableSingletons$ShowLocationViewKt`.lambda_1
                // Here target is the back callback and argument the ShowLocationState, the reverse
                // of most branches.
                val onBack = target as Function0<*>
                val navIcon = ThreadMap_jvmKt.rememberComposableLambda(-128791272,
                    `WelcomeViewKt$WelcomeView$1`(14, onBack), composer)
                // The actions lambda wraps the ShowLocationState and is refreshed with it on each
                // pass.
                val showLocationState = argument as ShowLocationState
                val actions = ThreadMap_jvmKt.rememberComposableLambda(713143361,
                    `RootFlowNode$View$2`(20, showLocationState), composer)
                // The bar colors come from the toolbar color read through the composer, so they
                // follow theme changes.
                RoomScope.TopAppBar(topBar, null, navIcon, actions, null,
                    TopAppBarDefaults.topAppBarColors_zjMxDiM(ElementAppColors.ToolbarColor_WaAFU9c(composer), composer),
                    null, composer, 3462, 82)
                return Unit
            }
            12 -> {
                if ((flags and 3) == 2) {
                    if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
                }
                // The scroll state is remembered, so the scroll position survives recomposition of
                // this body.
                val scrollState: ScrollState = ImageKt.rememberScrollState(composer)
                val imeModifier = OffsetKt.imePadding(companion)
                // target must be the PaddingValues from the surrounding scaffold, and argument,
                // read below, the SetupPinState.
                val paddingValues = target as PaddingValues
                // imePadding is outermost, so the scroll area ends above the keyboard. The
                // paddingValues insets are applied and then consumed, so descendants handling
                // window insets do not add the same space again. The 20 horizontal and 16 vertical
                // padding sits inside the scroll and moves with the content.
                val modPadded = OffsetKt.padding_VpY3zN4(ImageKt.`verticalScroll$default`(
                    WindowInsetsPaddingKt.consumeWindowInsets(OffsetKt.padding(imeModifier, paddingValues), paddingValues),
                    scrollState, false, 14), 20f, 16f)
                // The column stacks its children from the top and aligns them to the start.
                val colPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, `Alignment$Companion`.Start, composer, 0)
                val compoundKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalScope()
                val modFinal = Actual_jvmKt.materializeModifier(composer, modPadded)
                val constructor = `ComposeUiNode$Companion`.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                AnchoredGroupPath.set_impl(composer, colPolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                AnchoredGroupPath.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                    `BackEventCompat$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                }
                AnchoredGroupPath.set_impl(composer, modFinal, `ComposeUiNode$Companion`.SetModifier)
                val setupPinState = argument as SetupPinState
                val appName = setupPinState.appName
                // The header is drawn above the content within the same scrolling column.
                LogoutViewKt.SetupPinHeader(setupPinState.isConfirmationStep, appName, composer, 0)
                LogoutViewKt.SetupPinContent(setupPinState, composer, 0)
                // Closes the scrolling column node opened above.
                composer.end(true)
                return Unit
            }
            13 -> {
                if ((flags and 3) == 2) {
                    if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
                }
                val modifier = argument as Modifier
                // The unlock view receives target as its state and argument as its modifier.
                ViewKt.PinUnlockView(target as PinUnlockState, true, modifier, composer, 48, 0)
                return Unit
            }
            14 -> {
                if ((flags and 0x3) == 2) {
                    if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
                }
                // Opens the outer group for this branch. It stays open until the final end(false)
                // after the overlay.
                composer.startReplaceGroup(157511890)
                val topStart = `Alignment$Companion`.TopStart
                // TopStart alignment is used for the root box and for both inner boxes, so the
                // back stack and the overlay share the same top-left origin.
                val rootPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
                val compoundKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalScope()
                // target is the MessagesFlowNode and argument is the modifier for the root box.
                val rootModifier = Actual_jvmKt.materializeModifier(composer, argument as Modifier)
                val constructor = `ComposeUiNode$Companion`.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
                AnchoredGroupPath.set_impl(composer, rootPolicy, setMeasurePolicy)
                val setLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
                AnchoredGroupPath.set_impl(composer, localMap, setLocals)
                val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                    `BackEventCompat$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                }
                val setModifier = `ComposeUiNode$Companion`.SetModifier
                AnchoredGroupPath.set_impl(composer, rootModifier, setModifier)

                // Back stack shown with a slide transition
                composer.startReplaceGroup(-493558697)
                // The slider is remembered and passed into the back stack view below.
                val slider = _FileSystems.rememberBackstackSlider(
                    `ComposableSingletons$MessagesViewKt$lambda_3$1`.`INSTANCE$2`, composer)
                val node = target as MessagesFlowNode
                // The back stack here and the overlay further down are read from the node on each
                // pass.
                val backStack = node.backstack
                composer.startReplaceGroup(-818442948)
                // A remembered composable lambda wrapping the node renders each back stack child.
                val childContent = ThreadMap_jvmKt.rememberComposableLambda(-1594736983,
                    `RootFlowNode$View$2$invoke$$inlined$BackstackView$2`(node, 1), composer)
                val localDensity = CompositionLocalsKt.LocalDensity
                val density = (composer.consume(localDensity) as Density).density
                composer.startReplaceGroup(612873385)
                var sizeValue = composer.rememberedValue()
                // NeverEqualPolicy makes every write of the size notify its readers, even when the
                // new IntSize equals the old one. The derived state below is therefore re-read on
                // every size callback.
                val neverEqual: NeverEqualPolicy = NeverEqualPolicy.`INSTANCE$3`
                if (sizeValue === empty) {
                    // The size starts at 0 x 0 and stays there until the first onSizeChanged
                    // callback reports the measured box.
                    val zero = MathUtils.IntSize(0, 0)
                    sizeValue = AnchoredGroupPath.mutableStateOf(IntSize(zero), neverEqual)
                    composer.updateRememberedValue(sizeValue)
                }
                val sizeState = sizeValue as MutableState<*>
                // The derived state is rebuilt only when the size state instance changes. The
                // density passed in is the one read on that build.
                val sizeChanged = `NalUnitUtil$$ExternalSyntheticOutline0`.m(composer, false, sizeState, 612875922)
                var derivedValue = composer.rememberedValue()
                if (sizeChanged || derivedValue === empty) {
                    derivedValue = AnchoredGroupPath.derivedStateOf(
                        `RoomFlowNode$View$$inlined$BackstackView$2`(density, sizeState, 18))
                    composer.updateRememberedValue(derivedValue)
                }
                // listState is read by the back stack view below. It is computed from the density
                // and the size state, so each write to the size state recomputes it.
                val listState = derivedValue as State<*>
                var onSizeChangedValue = `NalUnitUtil$$ExternalSyntheticOutline0`.m(1820409049, 612913396, composer, false)
                if (onSizeChangedValue === empty) {
                    onSizeChangedValue = `RoomFlowNode$View$$inlined$BackstackView$3`(sizeState, 18)
                    composer.updateRememberedValue(onSizeChangedValue)
                }
                val onSizeChanged = onSizeChangedValue as Function1<*, *>
                composer.end(false)
                // The size callback is remembered with no key, so the same handler is called with
                // this box's new size each time it changes.
                val modFinal2 = LayoutKt.onSizeChanged(companion, onSizeChanged)
                // The inner box holds the back stack and reports its measured size through the
                // onSizeChanged handler into the size state.
                val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
                val compoundKeyHash2 = composer.compoundKeyHash
                val localMap2 = composer.currentCompositionLocalScope()
                val mod2 = Actual_jvmKt.materializeModifier(composer, modFinal2)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                AnchoredGroupPath.set_impl(composer, boxPolicy, setMeasurePolicy)
                AnchoredGroupPath.set_impl(composer, localMap2, setLocals)
                if (composer.inserting || composer.rememberedValue() != compoundKeyHash2) {
                    `BackEventCompat$$ExternalSyntheticOutline0`.m(compoundKeyHash2, composer, compoundKeyHash2, setCompositeKeyHash)
                }
                AnchoredGroupPath.set_impl(composer, mod2, setModifier)
                // Both locals are provided as null. Children of the back stack therefore never
                // pick up a shared-element scope or movable-content map from an enclosing
                // provider.
                val providedValues = arrayOfNulls<ProvidedValue<*>>(2)
                val sharedElementScope = LocalNodeKt.LocalSharedElementScope
                providedValues[0] = sharedElementScope.`defaultProvidedValue$runtime_release`(null)
                val movableContentMap = LocalNodeKt.LocalMovableContentMap
                providedValues[1] = movableContentMap.`defaultProvidedValue$runtime_release`(null)
                // The provider's content is a remembered lambda that carries the child content,
                // the slider, the back stack and listState, so the back stack view sees the
                // measured size through the derived state.
                AnchoredGroupPath.CompositionLocalProvider(providedValues,
                    ThreadMap_jvmKt.rememberComposableLambda(2072648722,
                        `NotLoggedInFlowNode$View$$inlined$BackstackView$5`(childContent, slider, backStack, listState, 14),
                        composer), composer, 56)
                `Scale$$ExternalSyntheticOutline0`.m(composer, true, false, false, false)

                // Overlay shown with a fade transition
                composer.startReplaceGroup(-717691160)
                // The overlay repeats the back stack's size and state setup with its own slots.
                // Because it is composed after the back stack inside the root TopStart box, it is
                // placed over it.
                val fader = _Collections.rememberBackstackFader(composer)
                composer.startReplaceGroup(-818442948)
                val overlayContent = ThreadMap_jvmKt.rememberComposableLambda(-1594736983,
                    `RootFlowNode$View$2$invoke$$inlined$BackstackView$2`(node, 2), composer)
                // Density is read again for the overlay's derived state, which is rebuilt only
                // when the overlay's size state instance changes.
                val overlayDensity = (composer.consume(localDensity) as Density).density
                composer.startReplaceGroup(612873385)
                var overlaySizeValue = composer.rememberedValue()
                if (overlaySizeValue === empty) {
                    val zero = MathUtils.IntSize(0, 0)
                    overlaySizeValue = AnchoredGroupPath.mutableStateOf(IntSize(zero), neverEqual)
                    composer.updateRememberedValue(overlaySizeValue)
                }
                // The overlay has its own size state, which also starts at 0 by 0, so the two
                // boxes are measured and reported independently.
                val overlaySizeState = overlaySizeValue as MutableState<*>
                val overlaySizeChanged = `NalUnitUtil$$ExternalSyntheticOutline0`.m(composer, false, overlaySizeState, 612875922)
                var overlayDerivedValue = composer.rememberedValue()
                if (overlaySizeChanged || overlayDerivedValue === empty) {
                    overlayDerivedValue = AnchoredGroupPath.derivedStateOf(
                        `RoomFlowNode$View$$inlined$BackstackView$2`(overlayDensity, overlaySizeState, 19))
                    composer.updateRememberedValue(overlayDerivedValue)
                }
                val overlayState = overlayDerivedValue as State<*>
                var overlaySizeChangedValue = `NalUnitUtil$$ExternalSyntheticOutline0`.m(1820409049, 612913396, composer, false)
                if (overlaySizeChangedValue === empty) {
                    overlaySizeChangedValue = `RoomFlowNode$View$$inlined$BackstackView$3`(overlaySizeState, 19)
                    composer.updateRememberedValue(overlaySizeChangedValue)
                }
                val onOverlaySizeChanged = overlaySizeChangedValue as Function1<*, *>
                composer.end(false)
                val overlayModifier = LayoutKt.onSizeChanged(companion, onOverlaySizeChanged)
                val overlayPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
                val compoundKeyHash3 = composer.compoundKeyHash
                val localMap3 = composer.currentCompositionLocalScope()
                val mod3 = Actual_jvmKt.materializeModifier(composer, overlayModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                AnchoredGroupPath.set_impl(composer, overlayPolicy, setMeasurePolicy)
                AnchoredGroupPath.set_impl(composer, localMap3, setLocals)
                if (composer.inserting || composer.rememberedValue() != compoundKeyHash3) {
                    `BackEventCompat$$ExternalSyntheticOutline0`.m(compoundKeyHash3, composer, compoundKeyHash3, setCompositeKeyHash)
                }
                AnchoredGroupPath.set_impl(composer, mod3, setModifier)
                // The same two locals are reset to null for the overlay as for the back stack.
                val overlayProvidedValues = arrayOf<ProvidedValue<*>>(
                    sharedElementScope.`defaultProvidedValue$runtime_release`(null),
                    movableContentMap.`defaultProvidedValue$runtime_release`(null))
                // The overlay model is read from the node and handed to the overlay view together
                // with the fader and the overlay's derived state.
                val overlay = node.overlay
                AnchoredGroupPath.CompositionLocalProvider(overlayProvidedValues,
                    ThreadMap_jvmKt.rememberComposableLambda(2072648722,
                        `RoomDetailsFlowNode$View$$inlined$BackstackWithOverlayBox$9`(overlayContent, fader, overlay,
                            overlayState, 1), composer), composer, 56)
                `Scale$$ExternalSyntheticOutline0`.m(composer, true, false, false, false)
                // Closes the root box node opened at the top of this branch; the next end closes
                // group 157511890. The two ends must stay in this order.
                composer.end(true)
                composer.end(false)
                return Unit
            }
            15 -> {
                if ((flags and 0x3) == 2) {
                    if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
                }
                // The three-dot icon is loaded as a painter and drawn white at 24 by 24.
                val icon = DrawableUtils.painterResource(R.drawable.dots, 0, composer)
                val tint = Color.White
                val mod = SizeKt.size_3ABfNKs(companion, 24f)
                composer.startReplaceGroup(-733955695)
                // The gesture handler is remembered once and pointerInput is keyed on Unit.
                // Recomposition never restarts the pointer block, and it keeps the two
                // MutableState instances seen first.
                var then = composer.rememberedValue()
                if (then === empty) {
                    // argument and target must both be MutableStates. They are read only when the
                    // gesture handler is first built.
                    val menuState = argument as MutableState<*>
                    val expandedState = target as MutableState<*>
                    then = `MessagesViewKt$MessagesViewTopBar$2$3$1$2$1$1`(expandedState, menuState, null)
                    composer.updateRememberedValue(then)
                }
                composer.end(false)
                // The content description is the fixed text menu. pointerInput comes after the 24
                // size, so only the icon's 24 square receives the gesture.
                StartDMKt.Icon_ww6aTOc_4(icon, "menu",
                    SuspendingPointerInputFilterKt.pointerInput(mod, Unit, then as Function2<*, *, *>), tint, composer, 3120, 0)
                return Unit
            }
            16 -> {
                if ((flags and 0x3) == 2) {
                    if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
                }
                // target must be the AttachmentsPreviewNode.
                val node = target as AttachmentsPreviewNode
                // argument is the modifier, and the presenter's state is read on each composition.
                RoomListViewKt.AttachmentsPreviewView(node.presenter.present_3(composer), node.localMediaRenderer,
                    argument as Modifier, composer, 0)
                return Unit
            }
            17 -> {
                if ((flags and 0x3) == 2) {
                    if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
                }
                // Context and View are read from composition locals. The handlers below compare
                // them by identity.
                val context = composer.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context
                val view = composer.consume(AndroidCompositionLocals_androidKt.LocalView) as View
                // target must be the PinnedMessagesListNode and argument its modifier. The list
                // state is presented on each pass.
                val node = target as PinnedMessagesListNode
                val state: PinnedMessagesListState = node.presenter.present_2(composer)
                composer.startReplaceGroup(-233952196)
                // Bound references to navigateUp, onEventClick and onUserDataClick are rebuilt
                // only when the node changes.
                val changedBack = composer.changed(node)
                var navigateUpValue = composer.rememberedValue()
                if (changedBack || navigateUpValue === empty) {
                    navigateUpValue = `OnBoardingNode$View$1$1`(0, node, PinnedMessagesListNode::class.java, "navigateUp",
                        "navigateUp()V", 0, 1)
                    composer.updateRememberedValue(navigateUpValue)
                }
                val navigateUp = navigateUpValue as KFunction<*>
                composer.end(false)
                val onBack = navigateUp as Function0<*>
                composer.startReplaceGroup(-233950754)
                val changedEvent = composer.changed(node)
                var eventClickValue = composer.rememberedValue()
                if (changedEvent || eventClickValue === empty) {
                    eventClickValue = `BaseNavModel$1`(1, node, PinnedMessagesListNode::class.java, "onEventClick",
                        "onEventClick(Lio/element/android/features/messages/impl/timeline/model/TimelineItem\$Event;)V",
                        0, 13)
                    composer.updateRememberedValue(eventClickValue)
                }
                val eventClick = eventClickValue as KFunction<*>
                composer.end(false)
                val onEventClick = eventClick as Function1<*, *>
                composer.startReplaceGroup(-233949151)
                val changedUser = composer.changed(node)
                var userDataClickValue = composer.rememberedValue()
                if (changedUser || userDataClickValue === empty) {
                    userDataClickValue = `BaseNavModel$1`(1, node, PinnedMessagesListNode::class.java, "onUserDataClick",
                        "onUserDataClick-gv-vgKQ(Ljava/lang/String;)V", 0, 14)
                    composer.updateRememberedValue(userDataClickValue)
                }
                val userDataClick = userDataClickValue as KFunction<*>
                composer.end(false)
                val onUserDataClick = userDataClick as Function1<*, *>
                composer.startReplaceGroup(-233947558)
                // The link handler depends on both the node and the context, so a change of either
                // rebuilds it.
                val changedContext = composer.changed(node) or composer.changedInstance(context)
                var linkClick = composer.rememberedValue()
                if (changedContext || linkClick === empty) {
                    // The link handler receives both the node and the context.
                    linkClick = `NodeHostKt$$ExternalSyntheticLambda1`(node, 27, context)
                    composer.updateRememberedValue(linkClick)
                }
                composer.end(false)
                composer.startReplaceGroup(-233944773)
                // The long-press handler uses the view and context only, not the node.
                val changedView = composer.changedInstance(view) or composer.changedInstance(context)
                var linkLongClick = composer.rememberedValue()
                if (changedView || linkLongClick === empty) {
                    // The node is not a key here, so the same long-press handler survives a change
                    // of node as long as the view and context stay the same instances.
                    linkLongClick = `NodeHostKt$$ExternalSyntheticLambda1`(view, 28, context)
                    composer.updateRememberedValue(linkLongClick)
                }
                composer.end(false)
                // The list view receives the modifier from argument, the presented state and the
                // five callbacks built above.
                RoomListViewKt.PinnedMessagesListView(0, composer, argument as Modifier, state, onBack, onEventClick,
                    onUserDataClick, linkClick as Function1<*, *>, linkLongClick as Function1<*, *>)
                return Unit
            }
            // Id 18 goes to the pinned messages top bar helper, which runs its own skip check.
            18 -> return pinnedMessagesListTopBar(composer, flags)
            19 -> {
                if ((flags and 0x3) == 2) {
                    if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
                }
                // Provides target as the layout direction to the content only. The surrounding
                // composition keeps its own direction.
                val provided = CompositionLocalsKt.LocalLayoutDirection.`defaultProvidedValue$runtime_release`(
                    target as LayoutDirection)
                val content = argument as Function0<*>
                AnchoredGroupPath.CompositionLocalProvider(provided,
                    ThreadMap_jvmKt.rememberComposableLambda(21988869, `WelcomeViewKt$WelcomeView$1`(28, content), composer),
                    composer, 56)
                return Unit
            }
            // Ids 20 to 28 each go to one helper. Each helper runs the same skip check itself, so
            // invoke adds no check before the call.
            20 -> return emojiCategoryTabs(composer, flags)
            21 -> return fileIcon(composer, flags)
            22 -> return createPollTopBar(composer, flags)
            23 -> return pollQuestionField(composer, flags)
            24 -> return devicesViewButton(composer, flags)
            25 -> return devicesViewTopBar(composer, flags)
            26 -> return voiceBadge(composer, flags)
            27 -> return inviteMembersTopBar(composer, flags)
            28 -> return inviteMembersButton(composer, flags)
            else -> {
                if ((flags and 0x3) == 2) {
                    if (composer.getSkipping()) { composer.skipToGroupEnd(); return Unit }
                }
                // This branch runs for classId 29 and for any value not listed above.
                val memberListState = target as RoomMemberListState
                // While search is active, this slot emits nothing.
                if (!memberListState.isSearchActive) {
                    composer.startReplaceGroup(1282136184)
                    val node = argument as RoomMemberListNode
                    // Bound references to the navigator's exit and invite actions are rebuilt only
                    // for a different node instance.
                    val changedExit = composer.changedInstance(node)
                    var exitValue = composer.rememberedValue()
                    if (changedExit || exitValue === empty) {
                        // A bound reference to exitRoomMemberList, called on the node through the
                        // RoomMemberListNavigator type.
                        exitValue = `RoomListNode$View$3$1`(0, node, RoomMemberListNavigator::class.java,
                            "exitRoomMemberList", "exitRoomMemberList()V", 0, 11)
                        composer.updateRememberedValue(exitValue)
                    }
                    val exit = exitValue as KFunction<*>
                    composer.end(false)
                    val onBack = exit as Function0<*>
                    composer.startReplaceGroup(1282138327)
                    val changedInvite = composer.changedInstance(node)
                    var inviteValue = composer.rememberedValue()
                    if (changedInvite || inviteValue === empty) {
                        inviteValue = `RoomListNode$View$3$1`(0, node, RoomMemberListNavigator::class.java,
                            "openInviteMembers", "openInviteMembers()V", 0, 12)
                        composer.updateRememberedValue(inviteValue)
                    }
                    val invite = inviteValue as KFunction<*>
                    composer.end(false)
                    val onInvite = invite as Function0<*>
                    // canInvite is read on each pass and passed to the top bar with the back and
                    // invite callbacks. When search becomes active this group is dropped, so the
                    // remembered references are built again once search ends.
                    MessagesViewKt.RoomMemberListTopBar(memberListState.canInvite, onBack, onInvite, composer, 0)
                }
                return Unit
            }
        }
    }
}
