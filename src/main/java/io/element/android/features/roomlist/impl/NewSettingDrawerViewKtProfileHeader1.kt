/*
 * Renders one of four unrelated Compose bodies from a single three-argument function object,
 * chosen by `$r8$classId`. Id 0 draws a profile header over a radial gradient. Id 1 draws a room
 * name with avatar and an optional topic editor. Id 2 lays out three composable slots either in a
 * lazy list or in a header/body/footer column, and any other id (3 from its constructor) draws a
 * media viewer page. Constructors store the captured values in six shared untyped fields whose
 * meaning changes with the id, and `invoke` casts them back in each branch. Each branch takes the
 * composer from p2 and change flags from p3, skips when allowed, and otherwise opens nodes and
 * replace groups that it must close in reverse order.
 */
package io.element.android.features.roomlist.impl

import androidx.activity.`BackEventCompat$$ExternalSyntheticOutline0`
import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$End$1`
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.layout.WindowInsetsPaddingKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NeverEqualPolicy
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.InspectionModeKt
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Constraints
import coil.network.EmptyNetworkObserver
import coil.util._Collections
import coil.util._Lifecycles
import coil3.compose.internal.`UtilsKt$$ExternalSyntheticLambda0`
import coil3.util.DrawableUtils
import com.bumble.appyx.core.integration.`NodeHostKt$$ExternalSyntheticLambda1`
import com.bumble.appyx.core.integration.`NodeHostKt$$ExternalSyntheticLambda6`
import io.element.android.features.createroom.impl.configureroom.ConfigureRoomState
import io.element.android.features.createroom.impl.configureroom.`ConfigureRoomViewKt$$ExternalSyntheticLambda9`
import io.element.android.features.createroom.impl.configureroom.RoomNameBottomSheetState
import io.element.android.features.logout.impl.LogoutViewKt
import io.element.android.features.messages.impl.`MessagesPresenter$$ExternalSyntheticLambda2`
import io.element.android.features.messages.impl.MessagesViewKt
import io.element.android.features.roomdetails.impl.edit.`RoomDetailsEditViewKt$RoomDetailsEditView$2$1$1$1`
import io.element.android.libraries.androidutils.ui.ViewKt
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.mediaviewer.api.local.LocalMedia
import io.element.android.libraries.mediaviewer.impl.local.PlayableState
import io.element.android.libraries.mediaviewer.impl.viewer.MediaViewerPageData
import io.element.android.libraries.mediaviewer.impl.viewer.`MediaViewerViewKt$MediaViewerPage$4$1$1$1$1`
import io.element.android.libraries.mediaviewer.impl.viewer.`MediaViewerViewKt$rememberShowProgress$1$1`
import kotlin.ExceptionsKt
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import kotlin.reflect.KFunction
import me.saket.telephoto.zoomable.ZoomSpec
import me.saket.telephoto.zoomable.ZoomableKt

/**
 * Every branch returns Unit. For ids 0 and 2, p1 is the receiver scope or padding; ids 1 and 3
 * never read p1 and use only p2 and p3.
 */
@Suppress("UNCHECKED_CAST")
class `NewSettingDrawerViewKt$ProfileHeader$1` : Function3<Any?, Any?, Any?, Any?> {
    // Selects which composable body this instance renders.
    @JvmField
    val `$r8$classId`: Int

    /**
     * Meaning depends on the id. For id 0 it is an AvatarData. For id 1 it is the
     * ConfigureRoomState, for id 2 a composable function drawn first inside the outer Box, and for
     * id 3 the MediaViewerData. The same reuse applies to the other fields: for example,
     * `$onAvatarClick` is a click callback for ids 0 and 3, a Ref for id 1 and a PaddingValues for
     * id 2.
     */
    @JvmField
    val `$avatarData`: Any?

    @JvmField
    val `$onAvatarClick`: Any?

    @JvmField
    val `$onChangeThemeClick`: Any?

    @JvmField
    val `$displayName`: Any?

    @JvmField
    val `$showAvatarIndicator`: Boolean

    /**
     * For id 0 this holds a nullable String shown as secondary info. For id 1 it is the
     * MutableState handed to the focus callback, for id 2 the footer slot lambda, and for id 3 a
     * MutableState passed to LocalMediaView.
     */
    @JvmField
    val `$phoneNumber`: Any?

    constructor(
        configureRoomState: ConfigureRoomState,
        roomNameRef: Ref.ObjectRef<*>,
        bottomSheetState: MutableState<*>,
        focusOwner: FocusOwner,
        showTopic: Boolean,
        mutableState: MutableState<*>,
    ) {
        // Id 1 reuses the generic fields for the room-configuration form. The room name Ref goes
        // into `$onAvatarClick`, the bottom-sheet state into `$onChangeThemeClick`, the focus
        // owner into `$displayName` and the showTopic flag into `$showAvatarIndicator`.
        `$r8$classId` = 1
        `$avatarData` = configureRoomState
        `$onAvatarClick` = roomNameRef
        `$onChangeThemeClick` = bottomSheetState
        `$displayName` = focusOwner
        `$showAvatarIndicator` = showTopic
        `$phoneNumber` = mutableState
    }

    /**
     * Builds the media viewer variant.
     */
    constructor(
        mediaViewerData: MediaViewerPageData.MediaViewerData,
        mutableState1: MutableState<*>,
        mutableState2: MutableState<*>,
        flag: Boolean,
        mutableState3: MutableState<*>,
        callback: Function0<*>,
    ) {
        // The id is fixed to 3, although any id other than 0, 1 or 2 would take the same `else`
        // branch.
        `$r8$classId` = 3
        // The Function0 callback lands in `$onAvatarClick` and the three MutableStates land in
        // `$onChangeThemeClick`, `$displayName` and `$phoneNumber`, in that order; the media
        // branch casts them back from exactly these slots.
        `$avatarData` = mediaViewerData
        `$onChangeThemeClick` = mutableState1
        `$displayName` = mutableState2
        `$showAvatarIndicator` = flag
        `$phoneNumber` = mutableState3
        `$onAvatarClick` = callback
    }

    /**
     * The caller supplies the id. Only values 0 and 2 select branches whose field layout matches
     * this parameter order.
     */
    constructor(
        avatarData: Any?,
        showAvatarIndicator: Boolean,
        onAvatarClick: Any?,
        onChangeThemeClick: Function<*>,
        displayName: Any?,
        phoneNumber: Any?,
        classId: Int,
    ) {
        // The field types must match what the chosen branch casts. For id 0, for example,
        // displayName must be a non-null String, or the cast in `invoke` throws.
        `$r8$classId` = classId
        `$avatarData` = avatarData
        `$showAvatarIndicator` = showAvatarIndicator
        `$onAvatarClick` = onAvatarClick
        `$onChangeThemeClick` = onChangeThemeClick
        `$displayName` = displayName
        `$phoneNumber` = phoneNumber
    }

    /**
     * Copies every field into a local once and then dispatches on the id. Each branch assumes p2
     * is a ComposerImpl and p3 is a Number holding change flags, and throws a ClassCastException
     * otherwise.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val showAvatarIndicator = `$showAvatarIndicator`
        val unit = Unit
        val phoneNumber = `$phoneNumber`
        val onAvatarClick = `$onAvatarClick`
        val displayName = `$displayName`
        val onChangeThemeClick = `$onChangeThemeClick`
        // Modifier.Companion is the empty starting point that every modifier chain below builds
        // on.
        val empty = Modifier.Companion
        // This sentinel marks an unfilled remember slot. Comparing each rememberedValue against it
        // by identity decides whether a cached object has to be built on the first composition.
        val empty2 = Composer.Companion.Empty
        val avatarData = `$avatarData`
        when (`$r8$classId`) {
            0 -> {
                val boxWithConstraintsScope = p1 as BoxWithConstraintsScopeImpl
                val composer = p2 as ComposerImpl
                val intValue = (p3 as Number).toInt()
                // If the bits masked by 6 are clear, the caller sent no change information for the
                // scope. The code then asks the composer and ORs in 4 if the scope changed, or 2
                // if it did not; otherwise the flags are kept. Example: intValue 0 with an
                // unchanged scope becomes 2.
                val resolvedIntValue = if ((intValue and 6) == 0) intValue or (if (composer.changed(boxWithConstraintsScope)) 4 else 2) else intValue
                // The body is skipped only when the flags masked by 0x13 equal 18 and the composer
                // is skipping. Example: flags 18 give 18 and 0x13 = 18, so a skipping composer
                // jumps to the group end. Flags 2 give 2, so the body always runs.
                if ((resolvedIntValue and 0x13) != 18 || !composer.skipping) {
                    // The gradient center sits at the right edge of the available width. Example:
                    // a max width of 1080 puts it at offset (1080, 0).
                    val value = Constraints.getMaxWidth_impl(boxWithConstraintsScope.constraints).toFloat()
                    // These two nested replace groups are closed by the two end(false) calls
                    // below, in reverse order.
                    composer.startReplaceGroup(-663178651)
                    composer.startReplaceGroup(1238929955)
                    val changed = composer.changed(value)
                    var rememberedValue = composer.rememberedValue()
                    // The brush is rebuilt only when the width changes or on the first pass, so
                    // recompositions at the same width reuse the cached Brush.
                    if (changed || rememberedValue === empty2) {
                        // Fades from white at 0.15 alpha to transparent, passing the offset
                        // (width, 0) and 450f.
                        rememberedValue = EmptyNetworkObserver.`radialGradient_P_Vx_Ks$default`(listOf(Color(Color.`copy_wmQWz5c$default`(0.15f, Color.White)), Color(Color.Transparent)), DrawableUtils.Offset(value, 0.0f), 450.0f)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val brush = rememberedValue as Brush
                    composer.end(false)
                    composer.end(false)
                    val viewMap = WindowInsetsHolder.viewMap
                    // The top inset of the status bars is added so the header content starts below
                    // them, even though the gradient background reaches the top edge.
                    val topPadding = OffsetKt.asPaddingValues(`Arrangement$End$1`.current(composer).statusBars, composer).calculateTopPadding_D9Ej5fM()
                    val fillMaxWidth = SizeKt.fillMaxWidth(empty, 1.0f)
                    val background = ImageKt.`background$default`(fillMaxWidth, brush, null, 6)
                    val spacing = 16f
                    // Padding is start 16, top status-bar inset plus 16, end 20, bottom 16.
                    // Example: a 24 status-bar inset gives a top padding of 40.
                    val modifier3 = OffsetKt.padding_qDBjuR0(background, spacing, topPadding + spacing, 20f, spacing)
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Companion.Start, composer, 0)
                    val hashCodeCurrentCompoundKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalScope = composer.currentCompositionLocalScope()
                    val materializeModifier = Actual_jvmKt.materializeModifier(composer, modifier3)
                    val nodeConstructor = ComposeUiNode.Companion.Constructor
                    // A node is created only while inserting; on recomposition the existing node
                    // is reused. The matching end(true) below closes it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy, composition locals and modifier are written into the
                    // node. The compound-key hash step runs only when inserting, or when the
                    // remembered value differs from the current hash.
                    AnchoredGroupPath.set_impl(composer, columnMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, currentCompositionLocalScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), hashCodeCurrentCompoundKeyHash)) {
                        `BackEventCompat$$ExternalSyntheticOutline0`.m(hashCodeCurrentCompoundKeyHash, composer, hashCodeCurrentCompoundKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, materializeModifier, ComposeUiNode.Companion.SetModifier)
                    val function0 = onAvatarClick as Function0<Unit>
                    // Actions come first and then the info block, stacked top to bottom by the
                    // Column. Both callbacks must be Function0 and avatarData must be AvatarData.
                    MessagesViewKt.ProfileHeaderActions(avatarData as AvatarData, showAvatarIndicator, function0, onChangeThemeClick as Function0<Unit>, composer, 0)
                    // displayName must be a non-null String, while phoneNumber may be null. The
                    // third argument is always null here.
                    MessagesViewKt.ProfileHeaderInfo(displayName as String, phoneNumber as String?, null, composer, 0)
                    composer.end(true)
                } else {
                    // When skipping, nothing is emitted and the previous content stays as it was.
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                val composer2 = p2 as ComposerImpl
                val intValue2 = (p3 as Number).toInt()
                // Only p3 is checked here. The body is skipped when the flags masked by 0x11 equal
                // 16 and the composer is skipping; for example, flags 16 skip and flags 0
                // recompose.
                if ((intValue2 and 0x11) != 16 || !composer2.skipping) {
                    val fillMaxWidth2 = SizeKt.fillMaxWidth(empty, 1.0f)
                    val columnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Companion.Start, composer2, 0)
                    val hashCodeCurrentCompoundKeyHash2 = composer2.compoundKeyHash
                    val currentCompositionLocalScope2 = composer2.currentCompositionLocalScope()
                    val materializeModifier2 = Actual_jvmKt.materializeModifier(composer2, fillMaxWidth2)
                    val nodeConstructor2 = ComposeUiNode.Companion.Constructor
                    composer2.startReusableNode()
                    if (composer2.inserting) {
                        composer2.createNode(nodeConstructor2)
                    } else {
                        composer2.useNode()
                    }
                    val setMeasurePolicy2 = ComposeUiNode.Companion.SetMeasurePolicy
                    AnchoredGroupPath.set_impl(composer2, columnMeasurePolicy2, setMeasurePolicy2)
                    val setResolvedCompositionLocals2 = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    AnchoredGroupPath.set_impl(composer2, currentCompositionLocalScope2, setResolvedCompositionLocals2)
                    val setCompositeKeyHash2 = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), hashCodeCurrentCompoundKeyHash2)) {
                        `BackEventCompat$$ExternalSyntheticOutline0`.m(hashCodeCurrentCompoundKeyHash2, composer2, hashCodeCurrentCompoundKeyHash2, setCompositeKeyHash2)
                    }
                    val setModifier2 = ComposeUiNode.Companion.SetModifier
                    AnchoredGroupPath.set_impl(composer2, materializeModifier2, setModifier2)
                    val spacing2 = 16f
                    // This 16 padding on all sides applies to RoomNameWithAvatar only, not to the
                    // outer column.
                    val modifier4 = OffsetKt.padding_3ABfNKs(empty, spacing2)
                    val configureRoomState = avatarData as ConfigureRoomState
                    val config = configureRoomState.config
                    val avatarUri2 = config.avatarUri
                    val roomNameRef = onAvatarClick as Ref.ObjectRef<*>
                    // The Ref element must be a MutableState holding a TextFieldValue. Reading
                    // `.value` during composition makes this scope recompose when the text
                    // changes.
                    val value2 = (roomNameRef.element as MutableState<*>).value as TextFieldValue
                    val bottomSheetState = onChangeThemeClick as MutableState<*>
                    val value3 = bottomSheetState.value as RoomNameBottomSheetState
                    // The focus callback is cached per FocusOwner instance, since changedInstance
                    // compares by identity. A new focus owner rebuilds it together with the
                    // MutableState from `$phoneNumber`.
                    composer2.startReplaceGroup(1232989652)
                    val focusOwner = displayName as FocusOwner
                    val changedInstance = composer2.changedInstance(focusOwner)
                    var nextSlot = composer2.rememberedValue()
                    if (changedInstance || nextSlot === empty2) {
                        nextSlot = `RoomDetailsEditViewKt$RoomDetailsEditView$2$1$1$1`(focusOwner, phoneNumber as MutableState<*>, 1)
                        composer2.updateRememberedValue(nextSlot)
                    }
                    val function = nextSlot as KFunction<*>
                    composer2.end(false)
                    val function1 = function as Function0<Unit>
                    // This lambda is not remembered, so a fresh one capturing the Ref and the
                    // state is built on every pass through this branch.
                    val lambda = `NodeHostKt$$ExternalSyntheticLambda1`(roomNameRef, 15, configureRoomState)
                    composer2.startReplaceGroup(1233002258)
                    var nextSlot2 = composer2.rememberedValue()
                    // This lambda has no key and is built once per slot. It keeps the
                    // bottomSheetState from the first composition even if a different one is
                    // passed later.
                    if (nextSlot2 === empty2) {
                        nextSlot2 = `MessagesPresenter$$ExternalSyntheticLambda2`(bottomSheetState, 4)
                        composer2.updateRememberedValue(nextSlot2)
                    }
                    val function2 = nextSlot2 as Function0<Unit>
                    composer2.end(false)
                    _Collections.RoomNameWithAvatar(value3, avatarUri2, value2, function1, lambda, modifier4, function2, composer2, 1769472)
                    // The group is opened whether or not the topic is shown and closed by the
                    // end(false) below. This keeps the slot layout stable when the flag toggles.
                    composer2.startReplaceGroup(1233015993)
                    if (showAvatarIndicator) {
                        // The topic box gets start 16, top 0, end 16 and bottom 16 padding, so it
                        // sits flush under the name row.
                        val modifier5 = OffsetKt.`padding_qDBjuR0$default`(SizeKt.fillMaxWidth(empty, 1.0f), spacing2, 0.0f, spacing2, spacing2, 2)
                        val maybeCachedBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                        val hashCodeCurrentCompoundKeyHash3 = composer2.compoundKeyHash
                        val currentCompositionLocalScope3 = composer2.currentCompositionLocalScope()
                        val materializeModifier3 = Actual_jvmKt.materializeModifier(composer2, modifier5)
                        composer2.startReusableNode()
                        if (composer2.inserting) {
                            composer2.createNode(nodeConstructor2)
                        } else {
                            composer2.useNode()
                        }
                        AnchoredGroupPath.set_impl(composer2, maybeCachedBoxMeasurePolicy, setMeasurePolicy2)
                        AnchoredGroupPath.set_impl(composer2, currentCompositionLocalScope3, setResolvedCompositionLocals2)
                        if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), hashCodeCurrentCompoundKeyHash3)) {
                            `BackEventCompat$$ExternalSyntheticOutline0`.m(hashCodeCurrentCompoundKeyHash3, composer2, hashCodeCurrentCompoundKeyHash3, setCompositeKeyHash2)
                        }
                        AnchoredGroupPath.set_impl(composer2, materializeModifier3, setModifier2)
                        // A null topic becomes an empty string, so RoomTopic always receives a
                        // non-null value.
                        var topic = config.topic
                        if (topic == null) {
                            topic = ""
                        }
                        composer2.startReplaceGroup(1991712029)
                        // The topic-change callback is rebuilt only when the ConfigureRoomState
                        // instance changes.
                        val changedInstance1 = composer2.changedInstance(configureRoomState)
                        var nextSlot3 = composer2.rememberedValue()
                        if (changedInstance1 || nextSlot3 === empty2) {
                            nextSlot3 = `ConfigureRoomViewKt$$ExternalSyntheticLambda9`(configureRoomState, 3)
                            composer2.updateRememberedValue(nextSlot3)
                        }
                        val function3 = nextSlot3 as Function1<String, Unit>
                        composer2.end(false)
                        _Collections.RoomTopic(topic, function3, composer2, 0)
                        // Closes the topic Box node.
                        composer2.end(true)
                    }
                    composer2.end(false)
                    // Closes the full-width column node opened at the start of the branch.
                    composer2.end(true)
                } else {
                    composer2.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                // p1 is the caller's padding. It is both applied and consumed as window insets
                // further down.
                val paddingValues = p1 as PaddingValues
                val composer3 = p2 as ComposerImpl
                val intValue3 = (p3 as Number).toInt()
                // The flags are resolved and checked the same way as in branch 0, but against the
                // PaddingValues.
                val resolvedIntValue3 = if ((intValue3 and 6) == 0) intValue3 or (if (composer3.changed(paddingValues)) 4 else 2) else intValue3
                if ((resolvedIntValue3 and 0x13) != 18 || !composer3.skipping) {
                    val biasAlignment = Alignment.Companion.TopStart
                    // The outer Box has no modifier of its own. The first slot is drawn into it
                    // before the list or column, so that slot and the main content overlap at
                    // TopStart.
                    val maybeCachedBoxMeasurePolicy2 = BoxKt.maybeCachedBoxMeasurePolicy(biasAlignment, false)
                    val hashCodeCurrentCompoundKeyHash4 = composer3.compoundKeyHash
                    val currentCompositionLocalScope4 = composer3.currentCompositionLocalScope()
                    val materializeModifier5 = Actual_jvmKt.materializeModifier(composer3, empty)
                    val nodeConstructor3 = ComposeUiNode.Companion.Constructor
                    composer3.startReusableNode()
                    if (composer3.inserting) {
                        composer3.createNode(nodeConstructor3)
                    } else {
                        composer3.useNode()
                    }
                    val setMeasurePolicy3 = ComposeUiNode.Companion.SetMeasurePolicy
                    AnchoredGroupPath.set_impl(composer3, maybeCachedBoxMeasurePolicy2, setMeasurePolicy3)
                    val setResolvedCompositionLocals3 = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    AnchoredGroupPath.set_impl(composer3, currentCompositionLocalScope4, setResolvedCompositionLocals3)
                    val setCompositeKeyHash3 = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (composer3.inserting || !Intrinsics.areEqual(composer3.rememberedValue(), hashCodeCurrentCompoundKeyHash4)) {
                        `BackEventCompat$$ExternalSyntheticOutline0`.m(hashCodeCurrentCompoundKeyHash4, composer3, hashCodeCurrentCompoundKeyHash4, setCompositeKeyHash3)
                    }
                    val setModifier3 = ComposeUiNode.Companion.SetModifier
                    AnchoredGroupPath.set_impl(composer3, materializeModifier5, setModifier3)
                    (avatarData as Function2<Any?, Any?, Any?>).invoke(composer3, 0)
                    // The field-held padding is applied first and p1 second, so both add up.
                    // Example: an inner top of 8 and a p1 top of 56 give 64.
                    val innerPadding = onAvatarClick as PaddingValues
                    val composableLambdaImpl = onChangeThemeClick as Function2<Any?, Any?, Any?>
                    val composableLambdaImpl2 = displayName as Function2<Any?, Any?, Any?>
                    val composableLambdaImpl3 = phoneNumber as Function2<Any?, Any?, Any?>
                    // Both branches build the same modifier chain but use different replace-group
                    // keys. Toggling the flag therefore replaces the content instead of reusing
                    // nodes across layouts.
                    if (showAvatarIndicator) {
                        composer3.startReplaceGroup(-2143039797)
                        val modifier6 = OffsetKt.imePadding(WindowInsetsPaddingKt.consumeWindowInsets(OffsetKt.padding(OffsetKt.padding(empty, innerPadding), paddingValues), paddingValues))
                        composer3.startReplaceGroup(-1038951487)
                        // The content lambda has no key, so it captures the three slot lambdas
                        // from the first composition. Different lambdas passed later are not
                        // picked up by this list.
                        var nextSlot5 = composer3.rememberedValue()
                        if (nextSlot5 === empty2) {
                            nextSlot5 = `UtilsKt$$ExternalSyntheticLambda0`(composableLambdaImpl, composableLambdaImpl2, composableLambdaImpl3, 21)
                            composer3.updateRememberedValue(nextSlot5)
                        }
                        val content = nextSlot5 as Function1<Any?, Unit>
                        composer3.end(false)
                        // The lazy list receives the shared modifier and the cached content; every
                        // other parameter keeps its default.
                        _Lifecycles.LazyColumn(modifier6, null, null, false, null, null, null, false, content, composer3, 100663296, 254)
                        composer3.end(false)
                    } else {
                        // The column layout stacks the first slot as a header, the second as a
                        // weighted body and the third as a footer.
                        composer3.startReplaceGroup(-2142231317)
                        val modifier8 = OffsetKt.imePadding(WindowInsetsPaddingKt.consumeWindowInsets(OffsetKt.padding(OffsetKt.padding(empty, innerPadding), paddingValues), paddingValues))
                        val arrangement = Arrangement.Top
                        val horizontal = Alignment.Companion.Start
                        val columnMeasurePolicy3 = ColumnKt.columnMeasurePolicy(arrangement, horizontal, composer3, 0)
                        val hashCodeCurrentCompoundKeyHash5 = composer3.compoundKeyHash
                        val currentCompositionLocalScope5 = composer3.currentCompositionLocalScope()
                        val materializeModifier6 = Actual_jvmKt.materializeModifier(composer3, modifier8)
                        composer3.startReusableNode()
                        if (composer3.inserting) {
                            composer3.createNode(nodeConstructor3)
                        } else {
                            composer3.useNode()
                        }
                        AnchoredGroupPath.set_impl(composer3, columnMeasurePolicy3, setMeasurePolicy3)
                        AnchoredGroupPath.set_impl(composer3, currentCompositionLocalScope5, setResolvedCompositionLocals3)
                        if (composer3.inserting || !Intrinsics.areEqual(composer3.rememberedValue(), hashCodeCurrentCompoundKeyHash5)) {
                            `BackEventCompat$$ExternalSyntheticOutline0`.m(hashCodeCurrentCompoundKeyHash5, composer3, hashCodeCurrentCompoundKeyHash5, setCompositeKeyHash3)
                        }
                        AnchoredGroupPath.set_impl(composer3, materializeModifier6, setModifier3)
                        composableLambdaImpl.invoke(composer3, 6)
                        // Weight 1 makes the body take all height left over after the header and
                        // footer are measured.
                        val modifier9 = SizeKt.fillMaxWidth(ColumnScopeInstance.`weight$default`(empty, 1.0f), 1.0f)
                        val columnMeasurePolicy4 = ColumnKt.columnMeasurePolicy(arrangement, horizontal, composer3, 0)
                        val hashCodeCurrentCompoundKeyHash6 = composer3.compoundKeyHash
                        val currentCompositionLocalScope6 = composer3.currentCompositionLocalScope()
                        val materializeModifier7 = Actual_jvmKt.materializeModifier(composer3, modifier9)
                        composer3.startReusableNode()
                        if (composer3.inserting) {
                            composer3.createNode(nodeConstructor3)
                        } else {
                            composer3.useNode()
                        }
                        AnchoredGroupPath.set_impl(composer3, columnMeasurePolicy4, setMeasurePolicy3)
                        AnchoredGroupPath.set_impl(composer3, currentCompositionLocalScope6, setResolvedCompositionLocals3)
                        if (composer3.inserting || !Intrinsics.areEqual(composer3.rememberedValue(), hashCodeCurrentCompoundKeyHash6)) {
                            `BackEventCompat$$ExternalSyntheticOutline0`.m(hashCodeCurrentCompoundKeyHash6, composer3, hashCodeCurrentCompoundKeyHash6, setCompositeKeyHash3)
                        }
                        AnchoredGroupPath.set_impl(composer3, materializeModifier7, setModifier3)
                        composableLambdaImpl2.invoke(composer3, 6)
                        // Closes the weighted body column before the footer box is opened.
                        composer3.end(true)
                        // The footer gets 16 horizontal padding and no vertical padding.
                        val modifier10 = OffsetKt.`padding_VpY3zN4$default`(empty, 16f, 0.0f, 2)
                        val maybeCachedBoxMeasurePolicy3 = BoxKt.maybeCachedBoxMeasurePolicy(biasAlignment, false)
                        val hashCodeCurrentCompoundKeyHash7 = composer3.compoundKeyHash
                        val currentCompositionLocalScope7 = composer3.currentCompositionLocalScope()
                        val materializeModifier8 = Actual_jvmKt.materializeModifier(composer3, modifier10)
                        composer3.startReusableNode()
                        if (composer3.inserting) {
                            composer3.createNode(nodeConstructor3)
                        } else {
                            composer3.useNode()
                        }
                        AnchoredGroupPath.set_impl(composer3, maybeCachedBoxMeasurePolicy3, setMeasurePolicy3)
                        AnchoredGroupPath.set_impl(composer3, currentCompositionLocalScope7, setResolvedCompositionLocals3)
                        if (composer3.inserting || !Intrinsics.areEqual(composer3.rememberedValue(), hashCodeCurrentCompoundKeyHash7)) {
                            `BackEventCompat$$ExternalSyntheticOutline0`.m(hashCodeCurrentCompoundKeyHash7, composer3, hashCodeCurrentCompoundKeyHash7, setCompositeKeyHash3)
                        }
                        AnchoredGroupPath.set_impl(composer3, materializeModifier8, setModifier3)
                        composableLambdaImpl3.invoke(composer3, 6)
                        // This sequence closes, in order, the footer Box, the outer Column and the
                        // replace group of this branch.
                        composer3.end(true)
                        composer3.end(true)
                        composer3.end(false)
                    }
                    // Closes the outer Box opened before the branch split.
                    composer3.end(true)
                } else {
                    composer3.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val composer4 = p2 as ComposerImpl
                val intValue4 = (p3 as Number).toInt()
                // Only p3 is checked. This uses the same 0x11/16 rule as branch 1.
                if ((intValue4 and 0x11) != 16 || !composer4.skipping) {
                    val mediaViewerData = avatarData as MediaViewerPageData.MediaViewerData
                    val downloadedMedia = mediaViewerData.downloadedMedia
                    // The current AsyncData of the downloaded media is read during composition, so
                    // a change to it recomposes this page.
                    val value4 = downloadedMedia.value as AsyncData<*>
                    var rememberedValue2 = `Scale$$ExternalSyntheticOutline0`.m(-2041601018, 944510873, composer4)
                    if (rememberedValue2 === empty2) {
                        // NeverEqualPolicy makes every write notify readers, even when the same
                        // Boolean is written again.
                        rememberedValue2 = AnchoredGroupPath.mutableStateOf(false, NeverEqualPolicy.`INSTANCE$3`)
                        composer4.updateRememberedValue(rememberedValue2)
                    }
                    val showProgressState = rememberedValue2 as MutableState<Boolean>
                    composer4.end(false)
                    // In inspection mode the loading flag is copied straight into the state and no
                    // effect is launched.
                    if (composer4.consume(InspectionModeKt.LocalInspectionMode) as Boolean) {
                        showProgressState.value = value4.isLoading()
                    } else {
                        // The effect body is cached per AsyncData value. LaunchedEffect is keyed
                        // on that value too, so each new AsyncData cancels the previous job and
                        // starts a new one.
                        composer4.startReplaceGroup(944522383)
                        val changed4 = composer4.changed(value4)
                        var nextSlot4 = composer4.rememberedValue()
                        if (changed4 || nextSlot4 === empty2) {
                            nextSlot4 = `MediaViewerViewKt$rememberShowProgress$1$1`(value4, showProgressState, null)
                            composer4.updateRememberedValue(nextSlot4)
                        }
                        val progressEffect = nextSlot4 as Function2<Any?, Any?, Any?>
                        composer4.end(false)
                        AnchoredGroupPath.LaunchedEffect(composer4, value4, progressEffect)
                    }
                    // This is read after either path, so the progress bar below follows the state
                    // written by the effect or by the inspection-mode branch.
                    val showProgress = showProgressState.value
                    composer4.end(false)
                    val fillWholeMaxSize = SizeKt.FillWholeMaxSize
                    // The outer Box fills the page minus the navigation-bar inset. It holds the
                    // centered media Box and, optionally, the progress bar at its top start.
                    val modifier11 = OffsetKt.navigationBarsPadding(fillWholeMaxSize)
                    val maybeCachedBoxMeasurePolicy4 = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                    val hashCodeCurrentCompoundKeyHash8 = composer4.compoundKeyHash
                    val currentCompositionLocalScope8 = composer4.currentCompositionLocalScope()
                    val materializeModifier9 = Actual_jvmKt.materializeModifier(composer4, modifier11)
                    val nodeConstructor4 = ComposeUiNode.Companion.Constructor
                    composer4.startReusableNode()
                    if (composer4.inserting) {
                        composer4.createNode(nodeConstructor4)
                    } else {
                        composer4.useNode()
                    }
                    val setMeasurePolicy4 = ComposeUiNode.Companion.SetMeasurePolicy
                    AnchoredGroupPath.set_impl(composer4, maybeCachedBoxMeasurePolicy4, setMeasurePolicy4)
                    val setResolvedCompositionLocals4 = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    AnchoredGroupPath.set_impl(composer4, currentCompositionLocalScope8, setResolvedCompositionLocals4)
                    val setCompositeKeyHash4 = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (composer4.inserting || !Intrinsics.areEqual(composer4.rememberedValue(), hashCodeCurrentCompoundKeyHash8)) {
                        `BackEventCompat$$ExternalSyntheticOutline0`.m(hashCodeCurrentCompoundKeyHash8, composer4, hashCodeCurrentCompoundKeyHash8, setCompositeKeyHash4)
                    }
                    val setModifier4 = ComposeUiNode.Companion.SetModifier
                    AnchoredGroupPath.set_impl(composer4, materializeModifier9, setModifier4)
                    // The media and the thumbnail are centered, and both are placed in this inner
                    // Box with an empty modifier.
                    val maybeCachedBoxMeasurePolicy5 = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                    val hashCodeCurrentCompoundKeyHash9 = composer4.compoundKeyHash
                    val currentCompositionLocalScope9 = composer4.currentCompositionLocalScope()
                    val materializeModifier10 = Actual_jvmKt.materializeModifier(composer4, empty)
                    composer4.startReusableNode()
                    if (composer4.inserting) {
                        composer4.createNode(nodeConstructor4)
                    } else {
                        composer4.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer4, maybeCachedBoxMeasurePolicy5, setMeasurePolicy4)
                    AnchoredGroupPath.set_impl(composer4, currentCompositionLocalScope9, setResolvedCompositionLocals4)
                    if (composer4.inserting || !Intrinsics.areEqual(composer4.rememberedValue(), hashCodeCurrentCompoundKeyHash9)) {
                        `BackEventCompat$$ExternalSyntheticOutline0`.m(hashCodeCurrentCompoundKeyHash9, composer4, hashCodeCurrentCompoundKeyHash9, setCompositeKeyHash4)
                    }
                    AnchoredGroupPath.set_impl(composer4, materializeModifier10, setModifier4)
                    // The local media view state is built from a zoomable state created with
                    // ZoomSpec(4.0f).
                    val rememberLocalMediaViewState = ViewKt.rememberLocalMediaViewState(ZoomableKt.rememberZoomableState(ZoomSpec(4.0f), null, composer4, 0, 6), composer4, 0)
                    // Readiness is inverted here, so ThumbnailView receives true while the media
                    // view state is not ready.
                    val isNotReady = !(rememberLocalMediaViewState.`isReady$delegate`.value as Boolean)
                    val playableState = rememberLocalMediaViewState.`playableState$delegate`.value as PlayableState
                    (downloadedMedia.value as AsyncData<*>).isFailure()
                    composer4.startReplaceGroup(-213184178)
                    // The lambda is rebuilt when either playableState or the first MutableState
                    // changes. LaunchedEffect is keyed only on playableState, so a change to the
                    // state alone does not restart a running effect.
                    val changed5 = composer4.changed(playableState)
                    val mutableState1 = onChangeThemeClick as MutableState<*>
                    val invalid = changed5 or composer4.changed(mutableState1)
                    var nextSlot6 = composer4.rememberedValue()
                    if (invalid || nextSlot6 === empty2) {
                        nextSlot6 = `MediaViewerViewKt$MediaViewerPage$4$1$1$1$1`(playableState, mutableState1, null)
                        composer4.updateRememberedValue(nextSlot6)
                    }
                    val playableEffect = nextSlot6 as Function2<Any?, Any?, Any?>
                    composer4.end(false)
                    AnchoredGroupPath.LaunchedEffect(composer4, playableState, playableEffect)
                    val caption = mediaViewerData.mediaInfo.caption
                    // A non-blank caption selects 296, while a null or blank caption selects 172.
                    // Example: a caption of "  " is blank and gives 172.
                    val length = if (caption != null && !caption.isBlank()) 296 else 172
                    // This may be null, and it is passed to LocalMediaView as is.
                    val value6 = (downloadedMedia.value as AsyncData<*>).dataOrNull() as LocalMedia?
                    composer4.startReplaceGroup(-213160651)
                    // The media click handler is cached until playableState or either of the first
                    // two MutableStates changes.
                    val invalid2 = composer4.changed(playableState) or composer4.changed(mutableState1)
                    val mutableState2 = displayName as MutableState<*>
                    val invalid3 = invalid2 or composer4.changed(mutableState2)
                    var nextSlot7 = composer4.rememberedValue()
                    if (invalid3 || nextSlot7 === empty2) {
                        nextSlot7 = `NodeHostKt$$ExternalSyntheticLambda6`(playableState, mutableState1, mutableState2, 27)
                        composer4.updateRememberedValue(nextSlot7)
                    }
                    val onMediaClick = nextSlot7 as Function0<Unit>
                    composer4.end(false)
                    composer4.startReplaceGroup(-213162401)
                    val onAvatarClick3 = onAvatarClick as Function0<Unit>
                    // The wrapper callback is rebuilt only when the outer Function0 changes.
                    val changed6 = composer4.changed(onAvatarClick3)
                    var nextSlot8 = composer4.rememberedValue()
                    if (changed6 || nextSlot8 === empty2) {
                        nextSlot8 = `UpdateModalKt$$ExternalSyntheticLambda1`(23, onAvatarClick3)
                        composer4.updateRememberedValue(nextSlot8)
                    }
                    val callback = nextSlot8 as Function0<Unit>
                    composer4.end(false)
                    // The media view fills the whole max size and receives the Boolean flag from
                    // the media constructor, the shared view state, the media info and the third
                    // MutableState.
                    LogoutViewKt.LocalMediaView(value6, length, onMediaClick, fillWholeMaxSize, showAvatarIndicator, rememberLocalMediaViewState, mediaViewerData.mediaInfo, phoneNumber as MutableState<*>, callback, composer4, 2100224, 0)
                    val mediaInfo = mediaViewerData.mediaInfo
                    // ThumbnailView is placed after LocalMediaView in the same Box, so it is drawn
                    // above the media.
                    ExceptionsKt.ThumbnailView(mediaViewerData.thumbnailSource, isNotReady, mediaInfo, null, composer4, 512)
                    // Closes the centered Box. Anything after this is placed directly in the outer
                    // Box.
                    composer4.end(true)
                    // The progress group is always opened and closed, whether or not the bar is
                    // drawn.
                    composer4.startReplaceGroup(683969129)
                    if (showProgress) {
                        // The bar is full width and 2 high, and sits at the top start of the outer
                        // Box.
                        ProgressIndicatorKt.LinearProgressIndicator_rIrjwxo(0.0f, 0, 6, 30, 0L, 0L, composer4, SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(empty, 1.0f), 2f))
                    }
                    composer4.end(false)
                    // Closes the outer Box that was opened with the navigation-bar padding.
                    composer4.end(true)
                } else {
                    // When skipping, nothing in the page is recomposed and the existing nodes stay
                    // in place.
                    composer4.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
