/*
 * Runs one of eleven composable bodies (cases 0 to 9 plus a fallback) chosen by switching_field,
 * all sharing the MutableState held in switching_field2. Compose calls invoke with a composer and
 * changed flags, and each body first checks whether it may skip before it emits UI. The bodies
 * cover a text button, a drawing toolbar whose top app bar nests case 1 of this same class,
 * spinner-or-pause indicators, a checkbox row, check-circle icons, two rows of switches and a
 * play/pause icon. Callbacks are kept in remembered slots so that recomposition reuses them, and
 * each body expects the state's value to have the type it casts to.
 */
package io.element.android.features.preferences.impl.devices

import androidx.activity.`BackEventCompat$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.node.ComposeUiNode
import androidx.media3.container.`NalUnitUtil$$ExternalSyntheticOutline0`
import coil.util.DrawableUtils
import coil3.util.BitmapsKt
import com.bumble.appyx.core.integration.`NodeHostKt$$ExternalSyntheticLambda0`
import dagger.internal.Preconditions
import io.element.android.compound.theme.ElementTheme
import io.element.android.features.login.impl.util.UtilKt
import io.element.android.features.messages.impl.`MessagesPresenter$$ExternalSyntheticLambda2`
import io.element.android.features.messages.impl.attachments.preview.paint.`ComposableSingletons$ImageDrawingScreenKt`
import io.element.android.features.messages.impl.attachments.preview.paint.DrawingState
import io.element.android.features.roomlist.impl.`RoomListPresenter$$ExternalSyntheticLambda1`
import io.element.android.features.share.impl.ShareViewKt
import io.element.android.libraries.androidutils.hash.HashKt
import io.element.android.libraries.designsystem.ColorUtilKt
import io.element.android.libraries.designsystem.theme.ElementAppColors
import io.element.android.libraries.designsystem.theme.components.ButtonKt
import io.element.android.libraries.designsystem.theme.components.`ComposableSingletons$IconKt$lambda_1$1`
import io.element.android.libraries.di.AppScope
import io.element.android.libraries.di.RoomScope
import io.element.android.libraries.matrix.api.room.StartDMKt
import io.element.android.libraries.mediaviewer.impl.local.player.MediaPlayerControllerState
import io.element.android.libraries.qrcode.`QrCodeCameraViewKt$$ExternalSyntheticLambda1`
import io.element.android.libraries.textcomposer.`TextComposerLinkDialogKt$EditLinkDialog$2$1$1`
import io.sentry.SentryValues
import ir.lannoren.messenger.R
import java.util.ArrayList
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import coil3.util.DrawableUtils as CoilDrawableUtils

// Several merged composable lambdas over one MutableState; switching_field selects the body to run.
public class DevicesViewContent(state: MutableState<*>, i: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Chooses the body that invoke runs: 0 to 9 match explicit cases, and any other value,
     * including a negative one, runs the media play/pause icon.
     */
    @JvmField
    public val switching_field: Int = i

    /**
     * State shared by all bodies. Its value must match the case: DrawingState for 1 and 2, Boolean
     * for 4, 5, 7, 8 and 9, and MediaPlayerControllerState for the fallback. Any other type makes
     * the cast throw ClassCastException.
     */
    @JvmField
    public val switching_field2: MutableState<*> = state

    /**
     * obj is the ComposerImpl and obj2 the Int changed flags that Compose passes to a composable
     * lambda; every branch returns Unit.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        // Sentinel that rememberedValue returns for a slot that has never been written, used below
        // to detect the first composition.
        val empty = Composer.Companion.Empty
        val companion = Modifier.Companion
        val unit = Unit
        val mutableState = switching_field2
        return when (switching_field) {
            0 -> {
                val composerImpl = obj as ComposerImpl
                // When the low two bits equal 2 the inputs are marked unchanged, so with a
                // skipping composer the body is skipped and the previous output is kept. Any other
                // flag value, such as 0 or 3, makes the body run.
                if (((obj2 as Number).toInt() and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    // Opens a replace group around the remembered click lambda. It must be closed
                    // by the end(false) below before TextButton runs, so that the slot table stays
                    // balanced.
                    composerImpl.startReplaceGroup(-770691991)
                    var rememberedValue = composerImpl.rememberedValue()
                    // The callback is created and stored only on first composition. Later
                    // recompositions read back the same instance, so TextButton gets a stable
                    // onClick.
                    if (rememberedValue === empty) {
                        rememberedValue = `RoomListPresenter$$ExternalSyntheticLambda1`(mutableState, 4)
                        composerImpl.updateRememberedValue(rememberedValue)
                    }
                    val function0 = rememberedValue as Function0<*>
                    composerImpl.end(false)
                    // Only the click handler and the shared lambda_2 content are supplied; the
                    // remaining arguments are passed as null or false.
                    CardKt.TextButton(function0, null, false, null, null, null, null, null, null, `ComposableSingletons$DevicesViewKt`.lambda_2, composerImpl, 805306374, 510)
                }
                unit
            }
            1 -> {
                val composerImpl = obj as ComposerImpl
                if (((obj2 as Number).toInt() and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    // Read before the group so that the button tracks the drawing: with no paths
                    // it is disabled, so an empty canvas greys this button out.
                    val isNotEmpty = !(mutableState.value as DrawingState).paths.isEmpty()
                    composerImpl.startReplaceGroup(-1405909376)
                    var rememberedValue = composerImpl.rememberedValue()
                    if (rememberedValue === empty) {
                        rememberedValue = `MessagesPresenter$$ExternalSyntheticLambda2`(mutableState, 15)
                        composerImpl.updateRememberedValue(rememberedValue)
                    }
                    val function0 = rememberedValue as Function0<*>
                    composerImpl.end(false)
                    // The fixed literal is the visible label, isNotEmpty is passed as the enabled
                    // flag, and the remembered lambda built with tag 15 handles the click.
                    ButtonKt.TextButton("پاک کردن همه", function0, null, isNotEmpty, null, false, false, null, null, composerImpl, 54, 500)
                }
                unit
            }
            2 -> {
                val composerImpl = obj as ComposerImpl
                if (((obj2 as Number).toInt() and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    // The undo icon's tint follows the same rule as the button in case 1: white
                    // while any path exists, gray once the paths list is empty. Reading
                    // state.value here subscribes this scope, so adding or clearing paths
                    // recolours the icon.
                    StartDMKt.Icon_ww6aTOc_4(DrawableUtils.painterResource(R.drawable.undo, 0, composerImpl), null, null, if (!(mutableState.value as DrawingState).paths.isEmpty()) Color.White else Color.Gray, composerImpl, 48, 4)
                }
                unit
            }
            3 -> {
                val composerImpl = obj as ComposerImpl
                if (((obj2 as Number).toInt() and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    // Turns the toolbar colour from the app palette into a full TopAppBarColors
                    // set before the bar is drawn.
                    val topAppBarColors = TopAppBarDefaults.topAppBarColors_zjMxDiM(ElementAppColors.ToolbarColor_WaAFU9c(composerImpl), composerImpl)
                    // The title is the shared lambda_1. The next two slots are remembered
                    // composable lambdas over the same state, the first being case 1 of this
                    // class, so the button from case 1 sits inside this bar. The numeric keys keep
                    // each lambda's identity stable across recompositions.
                    RoomScope.TopAppBar(`ComposableSingletons$ImageDrawingScreenKt`.lambda_1, null, ThreadMap_jvmKt.rememberComposableLambda(1388132538, DevicesViewContent(mutableState, 1), composerImpl), ThreadMap_jvmKt.rememberComposableLambda(538940721, `TextComposerLinkDialogKt$EditLinkDialog$2$1$1`(mutableState, 2), composerImpl), null, topAppBarColors, null, composerImpl, 3462, 82)
                }
                unit
            }
            4 -> {
                val composerImpl = obj as ComposerImpl
                if (((obj2 as Number).toInt() and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else if (mutableState.value as Boolean) {
                    composerImpl.startReplaceGroup(348852601)
                    val f = 2f
                    // Padding of 2 is applied before size 16, so the indicator takes 20 in total:
                    // a 16 box with 2 of padding on each side.
                    val size = SizeKt.size_3ABfNKs(OffsetKt.padding_3ABfNKs(companion, f), 16f)
                    UtilKt.CircularProgressIndicator_h1eT_Ww(size, ElementTheme.getColors(composerImpl).iconSecondary, 0L, f, composerImpl, 3078, 4)
                    composerImpl.end(false)
                } else {
                    // The inner group keyed 878048090 wraps only the vector lookup and is closed
                    // before ControlIcon runs; the outer group closes after it.
                    composerImpl.startReplaceGroup(349118209)
                    composerImpl.startReplaceGroup(878048090)
                    val vector = Preconditions.vectorResource(R.drawable.ic_compound_pause_solid, 6, composerImpl)
                    composerImpl.end(false)
                    // The pause vector is labelled with the a11y_pause string for accessibility
                    // services.
                    HashKt.ControlIcon(vector, BitmapsKt.stringResource(R.string.a11y_pause, composerImpl), composerImpl, 0)
                    composerImpl.end(false)
                }
                unit
            }
            5 -> {
                val composerImpl = obj as ComposerImpl
                if (((obj2 as Number).toInt() and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    // Column with top arrangement and start alignment. The steps that follow
                    // create or reuse its layout node, and they must all run in this order before
                    // any child is emitted.
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Companion.Start, composerImpl, 0)
                    val compoundKeyHash = composerImpl.compoundKeyHash
                    val currentCompositionLocalScope = composerImpl.currentCompositionLocalScope()
                    val modifierMaterialized = Actual_jvmKt.materializeModifier(composerImpl, companion)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // On the first composition at this spot (inserting) a new node is created.
                    // Otherwise the existing node is reused, and the set calls update only what
                    // changed.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    AnchoredGroupPath.set_impl(composerImpl, columnMeasurePolicy, setMeasurePolicy)
                    val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    AnchoredGroupPath.set_impl(composerImpl, currentCompositionLocalScope, setResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    // The composite key hash is written only on insert or when it differs from the
                    // remembered value, which skips a redundant update on every recomposition.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
                        `BackEventCompat$$ExternalSyntheticOutline0`.m(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    AnchoredGroupPath.set_impl(composerImpl, modifierMaterialized, setModifier)
                    // Literal title above the checkbox row, styled with bodyMedium from the theme
                    // typography.
                    AppScope.Text_7emL0lc("Content", null, 0L, null, null, null, 0, false, 0, 0, null, ElementTheme.getMaterialTypography(composerImpl).bodyMedium, composerImpl, 0, 0, 2046)
                    // A spacer of height 8 separates the title from the row.
                    OffsetKt.Spacer(composerImpl, SizeKt.height_3ABfNKs(companion, 8f))
                    val centerVertically = Alignment.Companion.CenterVertically
                    // The row is centred vertically so that the checkbox and its label line up.
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, centerVertically, composerImpl, 48)
                    val compoundKeyHash2 = composerImpl.compoundKeyHash
                    val currentCompositionLocalScope2 = composerImpl.currentCompositionLocalScope()
                    val modifierMaterialized2 = Actual_jvmKt.materializeModifier(composerImpl, companion)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    AnchoredGroupPath.set_impl(composerImpl, rowMeasurePolicy, setMeasurePolicy)
                    AnchoredGroupPath.set_impl(composerImpl, currentCompositionLocalScope2, setResolvedCompositionLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash2) {
                        `BackEventCompat$$ExternalSyntheticOutline0`.m(compoundKeyHash2, composerImpl, compoundKeyHash2, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composerImpl, modifierMaterialized2, setModifier)
                    // The checkbox is checked exactly when the Boolean state is true. The
                    // remembered Function1 built with tag 29 receives the new value on toggle.
                    val booleanValue = mutableState.value as Boolean
                    composerImpl.startReplaceGroup(-1820031844)
                    var rememberedValue = composerImpl.rememberedValue()
                    if (rememberedValue === empty) {
                        rememberedValue = `NodeHostKt$$ExternalSyntheticLambda0`(mutableState, 29)
                        composerImpl.updateRememberedValue(rememberedValue)
                    }
                    val function1 = rememberedValue as Function1<*, *>
                    composerImpl.end(false)
                    HashKt.Checkbox(booleanValue, function1, null, false, false, false, null, null, composerImpl, 48, 252)
                    AppScope.Text_7emL0lc(BitmapsKt.stringResource(R.string.common_do_not_show_this_again, composerImpl), null, 0L, null, null, null, 0, false, 0, 0, null, ElementTheme.getMaterialTypography(composerImpl).bodyMedium, composerImpl, 0, 0, 2046)
                    // The first end(true) closes the row node and the second closes the column
                    // node. Dropping or reordering either would leave the node tree unbalanced.
                    composerImpl.end(true)
                    composerImpl.end(true)
                }
                unit
            }
            6 -> {
                val composerImpl = obj as ComposerImpl
                if (((obj2 as Number).toInt() and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    val imageVector: ImageVector
                    // The selection comes from a helper that reads the state: true shows the
                    // filled check circle and false the empty circle, each under its own pair of
                    // group keys.
                    if (`ComposableSingletons$IconKt$lambda_1$1`.`invoke$lambda$1`(mutableState)) {
                        composerImpl.startReplaceGroup(871256112)
                        composerImpl.startReplaceGroup(-339262952)
                        imageVector = `NalUnitUtil$$ExternalSyntheticOutline0`.m(R.drawable.ic_compound_check_circle_solid, composerImpl, 6, false, false)
                    } else {
                        composerImpl.startReplaceGroup(871257318)
                        composerImpl.startReplaceGroup(34729429)
                        imageVector = `NalUnitUtil$$ExternalSyntheticOutline0`.m(R.drawable.ic_compound_circle, composerImpl, 6, false, false)
                    }
                    StartDMKt.Icon_ww6aTOc(imageVector, null, null, 0L, composerImpl, 48, 12)
                }
                unit
            }
            7 -> {
                val composerImpl = obj as ComposerImpl
                if (((obj2 as Number).toInt() and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    val imageVector2: ImageVector
                    // Inverse of case 6: a false Boolean shows the filled check circle, and true
                    // shows the empty circle.
                    if (!(mutableState.value as Boolean)) {
                        composerImpl.startReplaceGroup(871274672)
                        composerImpl.startReplaceGroup(-339262952)
                        imageVector2 = `NalUnitUtil$$ExternalSyntheticOutline0`.m(R.drawable.ic_compound_check_circle_solid, composerImpl, 6, false, false)
                    } else {
                        composerImpl.startReplaceGroup(871275878)
                        composerImpl.startReplaceGroup(34729429)
                        imageVector2 = `NalUnitUtil$$ExternalSyntheticOutline0`.m(R.drawable.ic_compound_circle, composerImpl, 6, false, false)
                    }
                    StartDMKt.Icon_ww6aTOc(imageVector2, null, null, 0L, composerImpl, 48, 12)
                }
                unit
            }
            8 -> {
                val composerImpl = obj as ComposerImpl
                if (((obj2 as Number).toInt() and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    // The column is padded by 10 on all sides and arranged with a gap of 6 between
                    // its two rows.
                    val padding = OffsetKt.padding_3ABfNKs(companion, 10f)
                    val f = 6f
                    // spacedBy(6) is built again for each row below, so the column and both rows
                    // use the same 6 gap.
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy_0680j_4(f), Alignment.Companion.Start, composerImpl, 6)
                    val compoundKeyHash = composerImpl.compoundKeyHash
                    val currentCompositionLocalScope = composerImpl.currentCompositionLocalScope()
                    val modifierMaterialized = Actual_jvmKt.materializeModifier(composerImpl, padding)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    AnchoredGroupPath.set_impl(composerImpl, columnMeasurePolicy, setMeasurePolicy)
                    val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    AnchoredGroupPath.set_impl(composerImpl, currentCompositionLocalScope, setResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
                        `BackEventCompat$$ExternalSyntheticOutline0`.m(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    AnchoredGroupPath.set_impl(composerImpl, modifierMaterialized, setModifier)
                    val spacedBy = Arrangement.spacedBy_0680j_4(f)
                    val top = Alignment.Companion.Top
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(spacedBy, top, composerImpl, 6)
                    val compoundKeyHash2 = composerImpl.compoundKeyHash
                    val currentCompositionLocalScope2 = composerImpl.currentCompositionLocalScope()
                    val modifierMaterialized2 = Actual_jvmKt.materializeModifier(composerImpl, companion)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    AnchoredGroupPath.set_impl(composerImpl, rowMeasurePolicy, setMeasurePolicy)
                    AnchoredGroupPath.set_impl(composerImpl, currentCompositionLocalScope2, setResolvedCompositionLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash2) {
                        `BackEventCompat$$ExternalSyntheticOutline0`.m(compoundKeyHash2, composerImpl, compoundKeyHash2, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composerImpl, modifierMaterialized2, setModifier)
                    // Every switch reads mutableState.value directly, so flipping the Boolean
                    // recomposes all four switches at once. Both switches in this first row are on
                    // when the state is true.
                    val booleanValue2 = mutableState.value as Boolean
                    composerImpl.startReplaceGroup(-1109418009)
                    var rememberedValue2 = composerImpl.rememberedValue()
                    if (rememberedValue2 === empty) {
                        // Each switch gets its own remembered callback, told apart by tags 8 to
                        // 11, so each toggle reaches the handler built for that switch.
                        rememberedValue2 = `QrCodeCameraViewKt$$ExternalSyntheticLambda1`(mutableState, 8)
                        composerImpl.updateRememberedValue(rememberedValue2)
                    }
                    val function1 = rememberedValue2 as Function1<*, *>
                    composerImpl.end(false)
                    // The two switches in a row differ only in their leading int arguments and
                    // their callback; they receive the same checked value.
                    ShareViewKt.Switch(48, 124, null, null, composerImpl, null, function1, null, booleanValue2, false)
                    val booleanValue3 = mutableState.value as Boolean
                    composerImpl.startReplaceGroup(-1109414777)
                    var rememberedValue3 = composerImpl.rememberedValue()
                    if (rememberedValue3 === empty) {
                        rememberedValue3 = `QrCodeCameraViewKt$$ExternalSyntheticLambda1`(mutableState, 9)
                        composerImpl.updateRememberedValue(rememberedValue3)
                    }
                    val function12 = rememberedValue3 as Function1<*, *>
                    composerImpl.end(false)
                    ShareViewKt.Switch(3120, 116, null, null, composerImpl, null, function12, null, booleanValue3, false)
                    // Closes the first row node; the second row then opens as a sibling inside the
                    // same column.
                    composerImpl.end(true)
                    val rowMeasurePolicy3 = RowKt.rowMeasurePolicy(Arrangement.spacedBy_0680j_4(f), top, composerImpl, 6)
                    val compoundKeyHash5 = composerImpl.compoundKeyHash
                    val currentCompositionLocalScope5 = composerImpl.currentCompositionLocalScope()
                    val modifierMaterialized5 = Actual_jvmKt.materializeModifier(composerImpl, companion)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    AnchoredGroupPath.set_impl(composerImpl, rowMeasurePolicy3, setMeasurePolicy)
                    AnchoredGroupPath.set_impl(composerImpl, currentCompositionLocalScope5, setResolvedCompositionLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash5) {
                        `BackEventCompat$$ExternalSyntheticOutline0`.m(compoundKeyHash5, composerImpl, compoundKeyHash5, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composerImpl, modifierMaterialized5, setModifier)
                    // The second row shows the opposite value. For example, a state of false turns
                    // the upper pair off and this lower pair on.
                    val booleanValue4 = !(mutableState.value as Boolean)
                    composerImpl.startReplaceGroup(-1109409369)
                    var rememberedValue4 = composerImpl.rememberedValue()
                    if (rememberedValue4 === empty) {
                        rememberedValue4 = `QrCodeCameraViewKt$$ExternalSyntheticLambda1`(mutableState, 10)
                        composerImpl.updateRememberedValue(rememberedValue4)
                    }
                    val function13 = rememberedValue4 as Function1<*, *>
                    composerImpl.end(false)
                    ShareViewKt.Switch(48, 124, null, null, composerImpl, null, function13, null, booleanValue4, false)
                    val booleanValue5 = !(mutableState.value as Boolean)
                    composerImpl.startReplaceGroup(-1109406105)
                    var rememberedValue5 = composerImpl.rememberedValue()
                    if (rememberedValue5 === empty) {
                        rememberedValue5 = `QrCodeCameraViewKt$$ExternalSyntheticLambda1`(mutableState, 11)
                        composerImpl.updateRememberedValue(rememberedValue5)
                    }
                    val function14 = rememberedValue5 as Function1<*, *>
                    composerImpl.end(false)
                    ShareViewKt.Switch(3120, 116, null, null, composerImpl, null, function14, null, booleanValue5, false)
                    // These two calls close the second row and then the column, in reverse of the
                    // order they were opened.
                    composerImpl.end(true)
                    composerImpl.end(true)
                }
                unit
            }
            9 -> {
                val composerImpl = obj as ComposerImpl
                if (((obj2 as Number).toInt() and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else if (mutableState.value as Boolean) {
                    // Same spinner-or-pause choice as case 4, with its own group keys. Only the
                    // ControlIcon implementation used in the false branch differs.
                    composerImpl.startReplaceGroup(-2030353178)
                    val f = 2f
                    val size2 = SizeKt.size_3ABfNKs(OffsetKt.padding_3ABfNKs(companion, f), 16f)
                    UtilKt.CircularProgressIndicator_h1eT_Ww(size2, ElementTheme.getColors(composerImpl).iconSecondary, 0L, f, composerImpl, 3078, 4)
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(-2030087570)
                    composerImpl.startReplaceGroup(878048090)
                    val vector = Preconditions.vectorResource(R.drawable.ic_compound_pause_solid, 6, composerImpl)
                    composerImpl.end(false)
                    ColorUtilKt.ControlIcon(vector, BitmapsKt.stringResource(R.string.a11y_pause, composerImpl), composerImpl, 0)
                    composerImpl.end(false)
                }
                unit
            }
            else -> {
                val composerImpl = obj as ComposerImpl
                if (((obj2 as Number).toInt() and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    // The icon is picked from isPlaying: playing shows pause and not playing shows
                    // play, so the control offers the opposite of the current state.
                    var icon: ImageVector?
                    if ((mutableState.value as MediaPlayerControllerState).isPlaying) {
                        // The pause vector lives in Preconditions._pause, shared by all callers;
                        // null means it has not been built yet.
                        icon = Preconditions._pause
                        // Built once and cached
                        if (icon == null) {
                            // Size and viewport are both 24 by 24, so the path coordinates below
                            // are in units from 0 to 24.
                            val builder = ImageVector.Builder("Filled.Pause", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val solidColor = SolidColor(Color.Black)
                            val pathBuilder = SentryValues(2)
                            // First bar traced: start at (6,19), right 4 to (10,19), up to (10,5),
                            // left to (6,5), then down 14 back to (6,19). This gives a rectangle 4
                            // wide and 14 tall.
                            pathBuilder.moveTo(6.0f, 19.0f)
                            pathBuilder.horizontalLineToRelative(4.0f)
                            pathBuilder.lineTo(10.0f, 5.0f)
                            pathBuilder.lineTo(6.0f, 5.0f)
                            pathBuilder.verticalLineToRelative(14.0f)
                            pathBuilder.close()
                            // The second bar is the same rectangle moved right by 8, with corners
                            // (14,5), (14,19), (18,19) and (18,5).
                            pathBuilder.moveTo(14.0f, 5.0f)
                            pathBuilder.verticalLineToRelative(14.0f)
                            pathBuilder.horizontalLineToRelative(4.0f)
                            pathBuilder.lineTo(18.0f, 5.0f)
                            pathBuilder.horizontalLineToRelative(-4.0f)
                            pathBuilder.close()
                            // Both bars go into one path filled black; the tint applied when the
                            // icon is drawn replaces that colour.
                            ImageVector.Builder.`addPath_oIyEayM$default`(builder, pathBuilder.values, solidColor)
                            icon = builder.build()
                            Preconditions._pause = icon
                        }
                    } else {
                        icon = CoilDrawableUtils._playArrow
                        // Built once and cached
                        if (icon == null) {
                            val builder2 = ImageVector.Builder("Filled.PlayArrow", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val solidColor2 = SolidColor(Color.Black)
                            // Path nodes are collected directly in a list rather than through a
                            // builder; a capacity of 32 leaves room beyond the four nodes added.
                            val pathNodes = ArrayList<PathNode>(32)
                            // Triangle traced: start at (8,5), down 14 to (8,19), then right 11
                            // and up 7 to (19,12), and close back to (8,5).
                            pathNodes.add(PathNode.MoveTo(8.0f, 5.0f))
                            pathNodes.add(PathNode.RelativeVerticalTo(14.0f))
                            pathNodes.add(PathNode.RelativeLineTo(11.0f, -7.0f))
                            pathNodes.add(PathNode.Close)
                            ImageVector.Builder.`addPath_oIyEayM$default`(builder2, pathNodes, solidColor2)
                            icon = builder2.build()
                            CoilDrawableUtils._playArrow = icon
                        }
                    }
                    // Reads isPlaying again for the label, giving Pause or Play to match the icon
                    // chosen above.
                    val contentDescription = if ((mutableState.value as MediaPlayerControllerState).isPlaying) "Pause" else "Play"
                    val white = Color.White
                    // Drawn 48 by 48 in white; this tint overrides the black fill of the cached
                    // vectors.
                    StartDMKt.Icon_ww6aTOc(icon, contentDescription, SizeKt.size_3ABfNKs(companion, 48f), white, composerImpl, 3456, 0)
                }
                unit
            }
        }
    }
}
