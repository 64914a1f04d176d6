/*
 * Draws the body of the create room screen as a content slot that receives the scaffold padding.
 * It emits one column offset below the status bar, and while the query in queryString is blank it
 * shows the action buttons list and a full-width sort tag. Unless composition skips, it always
 * ends with the network contacts list, which gets the query and the contact fields of state. Each
 * callback handed to a child is kept in the composer's remembered slots and rebuilt only when the
 * values it captures change. The show-sheet callback launches a coroutine on coroutineScope that
 * opens sheetState.
 */
package io.element.android.features.createroom.impl.root

import androidx.activity.`BackEventCompat$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$End$1`
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.material3.SheetState
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.room.`RoomDatabase$$ExternalSyntheticLambda0`
import androidx.tracing.Trace
import coil.disk.`DiskLruCache$$ExternalSyntheticLambda0`
import coil3.util.BitmapsKt
import io.element.android.compound.theme.ElementTheme
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import io.element.android.libraries.di.AppScope
import ir.lannoren.messenger.R
import kotlin.math.MathKt
import kotlinx.coroutines.CoroutineScope

/**
 * Holds every value the body reads. The fields are vals read on each invoke, so changing any of
 * them means building a new instance.
 */
class CreateRoomRootViewContent(
    val queryString: MutableState<String>,
    val state: CreateRoomRootState,
    val onNewRoomClick: Function0<*>,
    val onInviteFriendsClick: Function0<*>,
    val coroutineScope: CoroutineScope,
    val sheetState: SheetState,
    val onNewChannel: Function0<*>,
    val onRoomDirectorySearchClick: Function0<*>,
    val onOpenDM: Function1<*, *>,
) : Function3<PaddingValues, ComposerImpl, Int, Unit> {
    override fun invoke(paddingValues: PaddingValues, impl: ComposerImpl, intValue: Int) {
        // Skips the whole body when the change bits masked by 0x11 equal 16 and the composer
        // allows skipping. In that case the output from the previous composition stays in place.
        if ((intValue and 0x11) == 16 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            val companion = Modifier.Companion
            val viewMap = WindowInsetsHolder.viewMap
            // Top padding is the status bar inset plus 56.
            val modifier = OffsetKt.`padding_qDBjuR0$default`(
                companion,
                0.0f,
                OffsetKt.asPaddingValues(`Arrangement$End$1`.current(impl).statusBars, impl)
                    .calculateTopPadding_D9Ej5fM() + 56,
                0.0f,
                0.0f,
                13,
            )
            // The column stacks its children from the top and aligns them to the start edge.
            val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, impl, 0)
            val compoundKeyHash = impl.compoundKeyHash
            val map = impl.currentCompositionLocalScope()
            val columnModifier = Actual_jvmKt.materializeModifier(impl, modifier)
            val constructor = ComposeUiNode.Constructor
            // A layout node is created only on first composition, while inserting. On
            // recomposition the existing node is reused and only its properties are written below.
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            AnchoredGroupPath.set_impl(impl, columnPolicy, setMeasurePolicy)
            val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
            AnchoredGroupPath.set_impl(impl, map, setResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on insert or when the stored value differs from the current
            // compound key hash. This avoids rewriting an unchanged value.
            if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                `BackEventCompat$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setCompositeKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            AnchoredGroupPath.set_impl(impl, columnModifier, setModifier)
            // A 12 gap separates the top of the column from the action buttons.
            OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 12f))
            // This replace group wraps the conditional buttons, so the composer can drop or insert
            // them as the query flips between blank and non-blank.
            impl.startReplaceGroup(-1000959236)
            val queryState = queryString
            // A query of only whitespace counts as blank. For example, "  " still shows the
            // buttons, while "a" hides them.
            val blank = (queryState.value as CharSequence).isBlank()
            val empty = Composer.Empty
            val rootState = state
            // Action buttons are only shown while the search query is blank.
            if (blank) {
                impl.startReplaceGroup(-1000951160)
                val scope = coroutineScope
                val changedInstance = impl.changedInstance(scope)
                val sheet = sheetState
                // The show-sheet callback is rebuilt if either the scope or the sheet state
                // instance changed, or if nothing has been stored yet. Otherwise the same callback
                // object is reused.
                val changed = changedInstance or impl.changed(sheet)
                var rememberedShowSheet = impl.rememberedValue()
                if (changed || rememberedShowSheet === empty) {
                    // Class id 1 makes the callback launch CreateRoomRootViewContentSheetShow,
                    // which calls sheetState.show().
                    rememberedShowSheet = CreateRoomRootViewSheetLambda0(scope, sheet, 1)
                    impl.updateRememberedValue(rememberedShowSheet)
                }
                val onShowSheet = rememberedShowSheet as Function0<*>
                impl.end(false)
                val onNewChannel = onNewChannel
                val onRoomDirectorySearchClick = onRoomDirectorySearchClick
                Trace.CreateRoomActionButtonsList(
                    rootState,
                    onNewRoomClick,
                    onInviteFriendsClick,
                    onShowSheet,
                    onNewChannel,
                    onRoomDirectorySearchClick,
                    onOpenDM,
                    impl,
                    0,
                )
            }
            // Closes the group opened before the blank check. It runs whether or not the branch
            // was taken, so starts and ends stay paired.
            impl.end(false)
            OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 4f))
            impl.startReplaceGroup(-1000909578)
            // The query is read again, so the sort tag follows the same blank rule as the action
            // buttons.
            if ((queryState.value as CharSequence).isBlank()) {
                val typography = ElementTheme.typography
                val lightTheme = ElementTheme.isLightTheme(impl)
                // The background and the text share one base color chosen by the light or dark
                // theme, at alpha 0.05 for the background and 0.5 for the text.
                val tagBackground = Color.`copy_wmQWz5c$default`(
                    0.05f,
                    if (!lightTheme) ColorKt.Color(4294967295L) else ColorKt.Color(4278190080L),
                )
                val tagTextColor = Color.`copy_wmQWz5c$default`(
                    0.5f,
                    if (!lightTheme) ColorKt.Color(4294967295L) else ColorKt.Color(4278190080L),
                )
                // Padding comes after the background, so the tint fills the full-width box. The 16
                // horizontal and 8 vertical padding only insets the text inside it.
                val tagModifier = OffsetKt.padding_VpY3zN4(
                    ImageKt.background_bw27NRU(SizeKt.fillMaxWidth(companion, 1.0f), tagBackground, ColorKt.RectangleShape),
                    16f,
                    8f,
                )
                // The box places children at the top start and does not pass its minimum
                // constraints on to them.
                val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val boxKeyHash = impl.compoundKeyHash
                val boxMap = impl.currentCompositionLocalScope()
                val boxModifier = Actual_jvmKt.materializeModifier(impl, tagModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                AnchoredGroupPath.set_impl(impl, boxPolicy, setMeasurePolicy)
                AnchoredGroupPath.set_impl(impl, boxMap, setResolvedCompositionLocals)
                if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
                    `BackEventCompat$$ExternalSyntheticOutline0`.m(boxKeyHash, impl, boxKeyHash, setCompositeKeyHash)
                }
                AnchoredGroupPath.set_impl(impl, boxModifier, setModifier)
                // Within the box, the label is vertically centered at the start edge.
                val textModifier = with(BoxScopeInstance) { companion.align(Alignment.CenterStart) }
                val fontBodySmRegular = CustomTypographyTokens.fontBodySmRegular
                AppScope.Text_7emL0lc(
                    BitmapsKt.stringResource(R.string.screen_new_room_sort_tag, impl),
                    textModifier,
                    tagTextColor,
                    null, null, null, 0, false, 0, 0, null,
                    fontBodySmRegular,
                    impl, 0, 0, 2040,
                )
                // Closes the box node opened for the sort tag.
                impl.end(true)
            }
            impl.end(false)
            val value = queryState.value
            // An empty list is always passed as the first argument to the contacts list.
            val list = emptyList<Nothing>()
            impl.startReplaceGroup(-1000856965)
            var rememberedConstantCallback = impl.rememberedValue()
            // This callback captures nothing, so it is created on the first composition only and
            // never rebuilt.
            if (rememberedConstantCallback === empty) {
                rememberedConstantCallback = `RoomDatabase$$ExternalSyntheticLambda0`(18)
                impl.updateRememberedValue(rememberedConstantCallback)
            }
            val constantCallback = rememberedConstantCallback as Function1<*, *>
            impl.end(false)
            impl.startReplaceGroup(-1000866682)
            val stateChanged = impl.changedInstance(rootState)
            var rememberedStateCallback = impl.rememberedValue()
            // This callback captures rootState, so a new state instance replaces it.
            if (stateChanged || rememberedStateCallback === empty) {
                rememberedStateCallback = `DiskLruCache$$ExternalSyntheticLambda0`(16, rootState)
                impl.updateRememberedValue(rememberedStateCallback)
            }
            val stateCallback = rememberedStateCallback as Function1<*, *>
            impl.end(false)
            impl.startReplaceGroup(-1000855520)
            val stateChangedForPermission = impl.changedInstance(rootState)
            var rememberedPermissionRequest = impl.rememberedValue()
            if (stateChangedForPermission || rememberedPermissionRequest === empty) {
                // Class id 2 makes the callback send RequestContactsPermission through the state's
                // event sink.
                rememberedPermissionRequest = CreateRoomRootViewLambda8(rootState, 2)
                impl.updateRememberedValue(rememberedPermissionRequest)
            }
            val onRequestContactsPermission = rememberedPermissionRequest as Function0<*>
            impl.end(false)
            // The list receives the raw query value, so typed text reaches it even when the action
            // buttons and tag are hidden.
            MathKt.NetworkContactsListView(
                list,
                value,
                rootState.networkContacts,
                rootState.isLoadingNetworkContacts,
                rootState.hasContactsPermission,
                constantCallback,
                stateCallback,
                onRequestContactsPermission,
                null,
                rootState.hasNetworkContactsError,
                impl,
                196614,
                256,
            )
            // Closes the outer column node.
            impl.end(true)
        }
    }
}
