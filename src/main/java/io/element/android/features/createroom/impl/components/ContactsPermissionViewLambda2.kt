/*
 * Draws a contacts-permission prompt in Compose, with classId choosing which part this lambda
 * emits. With classId 0 it emits a full-width, slightly see-through rounded surface and gives it,
 * as content, a new instance with classId 1 that carries the same two callbacks. Any other classId
 * emits a column with two parts. The first is a primary-colored header holding a white icon. The
 * second is a padded body with the message text and a row of two equal-width buttons. The confirm
 * button runs onRequestPermission and the outlined button runs onDismiss, and every layout node
 * opened on the composer is closed in reverse nesting order before the branch returns.
 */
package io.element.android.features.createroom.impl.components

import androidx.activity.`BackEventCompat$$ExternalSyntheticOutline0`
import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.text.style.TextAlign
import coil3.util.BitmapsKt
import dagger.internal.Preconditions
import io.element.android.features.messages.impl.MessagesViewKt
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import io.element.android.libraries.designsystem.theme.ElementAppColors
import io.element.android.libraries.di.AppScope
import io.element.android.libraries.matrix.api.room.StartDMKt
import ir.lannoren.messenger.R

/**
 * A composable lambda taking (composer, changed). The two branches are two layers of one prompt,
 * so a single class builds both the outer surface and the content placed inside it.
 */
class ContactsPermissionViewLambda2(
    val onRequestPermission: Function0<Unit>,
    val onDismiss: Function0<Unit>,
    val classId: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The composer must be a ComposerImpl and changed a Number, or the casts throw. Both branches
     * return Unit.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (classId) {
            0 -> {
                val impl = composer as ComposerImpl
                // Skips the whole body only when the low two bits of changed equal 2 and the
                // composer is skipping. Any other bit pattern, or a non-skipping composer,
                // recomposes.
                if (((changed as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Used both as corner radius and tonal elevation of the surface
                    val radius = 8f
                    val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(radius)
                    // Takes the theme's surface color from LocalColorScheme and sets its alpha to
                    // 0.9, so an opaque surface becomes 90% opaque.
                    val surfaceColor = Color.`copy_wmQWz5c$default`(
                        0.9f,
                        (impl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).surface,
                    )
                    // The modifier fills the width first and then pads 24 on every side, so the
                    // surface sits 24 inside its parent. The content lambda is remembered under a
                    // fixed key and built with classId 1, so the else branch renders inside this
                    // surface.
                    MessagesViewKt.Surface_T9BRK9s(
                        OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(`Modifier$Companion`.`$$INSTANCE`, 1.0f), 24f),
                        shape, surfaceColor, 0L, radius, 0.0f, null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            681192028,
                            ContactsPermissionViewLambda2(onRequestPermission, onDismiss, 1),
                            impl,
                        ),
                        impl, 12607494, 104,
                    )
                }
                return Unit
            }
            else -> {
                // Reached for every classId other than 0, including the content instance created
                // above.
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val companion = `Modifier$Companion`.`$$INSTANCE`
                    val columnModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    val horizontal = `Alignment$Companion`.Start
                    // The outer column centers its children vertically and aligns them to the
                    // start horizontally.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Center, horizontal, impl, 54)
                    val columnKeyHash = impl.compoundKeyHash
                    val columnLocals = impl.currentCompositionLocalScope()
                    val materializedColumn = Actual_jvmKt.materializeModifier(impl, columnModifier)
                    val constructor = `ComposeUiNode$Companion`.Constructor
                    // Opens the outer column's layout node. Every node opened this way stays open
                    // until a matching end call, so children emitted next become its children.
                    impl.startReusableNode()
                    // On first composition a new node is created. On later passes the existing
                    // node is reused in place.
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
                    AnchoredGroupPath.set_impl(impl, columnPolicy, setMeasurePolicy)
                    val setCompositionLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
                    AnchoredGroupPath.set_impl(impl, columnLocals, setCompositionLocals)
                    val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                    // The composite key hash is written when the node is new or when the stored
                    // value differs from the current one, which avoids a needless write on every
                    // recomposition.
                    if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                        `BackEventCompat$$ExternalSyntheticOutline0`.m(columnKeyHash, impl, columnKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = `ComposeUiNode$Companion`.SetModifier
                    AnchoredGroupPath.set_impl(impl, materializedColumn, setModifier)

                    // Header box with the permission icon
                    val headerFill = SizeKt.fillMaxWidth(companion, 1.0f)
                    // The same primary color also fills the confirm button further down, so the
                    // header and that button match.
                    val primaryColor = ElementAppColors.PrimaryAppColor
                    val headerBackground = ImageKt.background_bw27NRU(headerFill, primaryColor, ColorKt.RectangleShape)
                    // One value serves as the header padding and as the gap between the two
                    // buttons.
                    val spacing = 8f
                    val headerModifier = OffsetKt.padding_3ABfNKs(headerBackground, spacing)
                    // The box aligns children top-start by default. The icon overrides this with
                    // its own center alignment.
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, false)
                    val headerKeyHash = impl.compoundKeyHash
                    val headerLocals = impl.currentCompositionLocalScope()
                    val materializedHeader = Actual_jvmKt.materializeModifier(impl, headerModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, boxPolicy, setMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, headerLocals, setCompositionLocals)
                    if (impl.inserting || impl.rememberedValue() != headerKeyHash) {
                        `BackEventCompat$$ExternalSyntheticOutline0`.m(headerKeyHash, impl, headerKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, materializedHeader, setModifier)
                    val boxScope = BoxScopeInstance
                    // Loads the permission icon as a vector resource through the composer.
                    val icon = Preconditions.vectorResource(R.drawable.ic_contact_permission, 6, impl)
                    val white = Color.White
                    // The icon is 56 by 56, centered in the header box and tinted white. "App
                    // Logo" is its content description for accessibility.
                    StartDMKt.Icon_ww6aTOc(
                        icon, "App Logo",
                        boxScope.align(SizeKt.size_3ABfNKs(companion, 56f), `Alignment$Companion`.Center), white,
                        impl, 3120, 0,
                    )
                    // Closes the header box node. It must close before the body opens so that the
                    // body becomes a sibling of the header inside the outer column rather than a
                    // child of the box.
                    impl.end(true)

                    // Body column with the message and the buttons
                    val bodyModifier = OffsetKt.padding_3ABfNKs(companion, 24f)
                    // The body column stacks from the top and is padded 24 on all sides, separate
                    // from the surface's own 24 outer padding.
                    val bodyPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, horizontal, impl, 0)
                    val bodyKeyHash = impl.compoundKeyHash
                    val bodyLocals = impl.currentCompositionLocalScope()
                    val materializedBody = Actual_jvmKt.materializeModifier(impl, bodyModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, bodyPolicy, setMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, bodyLocals, setCompositionLocals)
                    if (impl.inserting || impl.rememberedValue() != bodyKeyHash) {
                        `BackEventCompat$$ExternalSyntheticOutline0`.m(bodyKeyHash, impl, bodyKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, materializedBody, setModifier)
                    // Reads the prompt message from string resources.
                    val message = BitmapsKt.stringResource(R.string.contacts_permission_message, impl)
                    val fontBodyMdMedium = CustomTypographyTokens.fontBodyMdMedium
                    // The message uses the medium body-size font token. The remaining arguments
                    // are passed as given.
                    AppScope.Text_7emL0lc(
                        message, null, 0L, null, null, TextAlign(4), 0, false, 0, 0, null,
                        fontBodyMdMedium, impl, 0, 0, 2014,
                    )
                    // Puts a 12-high gap between the message and the button row.
                    OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 12f))

                    val horizontalEnd = Arrangement.End
                    val vertical = `Alignment$Companion`.CenterVertically
                    val rowModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    // The row arranges toward the end and centers vertically. Because both buttons
                    // carry a filling weight of 1, they split the width left after the 8 gap
                    // equally: a 300-wide row gives each button 146.
                    val rowPolicy = RowKt.rowMeasurePolicy(horizontalEnd, vertical, impl, 54)
                    val rowKeyHash = impl.compoundKeyHash
                    val rowLocals = impl.currentCompositionLocalScope()
                    val materializedRow = Actual_jvmKt.materializeModifier(impl, rowModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, rowPolicy, setMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, rowLocals, setCompositionLocals)
                    if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                        `BackEventCompat$$ExternalSyntheticOutline0`.m(rowKeyHash, impl, rowKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, materializedRow, setModifier)
                    val rowScope = RowScopeInstance
                    val confirmModifier = rowScope.weight(companion, 1.0f, true)
                    // Starts from the outlined-button defaults and overrides them with the primary
                    // color and white, so the confirm button looks filled even though it uses the
                    // plain Button.
                    val colors = ButtonColors.`copy_jRlVdoo$default`(
                        ButtonDefaults.outlinedButtonColors(impl),
                        primaryColor, white, 12,
                    )
                    // A replace group scopes the remembered click handler, so its slot stays at a
                    // fixed position in the composition.
                    impl.startReplaceGroup(205130823)
                    val onRequest = onRequestPermission
                    val requestChanged = impl.changed(onRequest)
                    var confirmClick = impl.rememberedValue()
                    val empty = `Composer$Companion`.Empty
                    // The handler is rebuilt only on first composition, when nothing is stored
                    // yet, or when onRequestPermission is a different instance. Without the
                    // changed check, a new callback passed by the caller would be ignored and the
                    // old one would keep firing.
                    if (requestChanged || confirmClick === empty) {
                        confirmClick = { onRequest() }
                        impl.updateRememberedValue(confirmClick)
                    }
                    val onConfirmClick = confirmClick as Function0<*>
                    impl.end(false)
                    // The button label comes from a shared composable singleton, and clicking runs
                    // the remembered handler.
                    CardKt.Button(
                        onConfirmClick, confirmModifier, false, null, colors, null, null, null, null,
                        `ComposableSingletons$NetworkContactsListViewKt`.lambda_1, impl, 805306368, 492,
                    )
                    // The 8 gap between the buttons reuses the header spacing.
                    OffsetKt.Spacer(impl, SizeKt.width_3ABfNKs(companion, spacing))
                    val dismissModifier = rowScope.weight(companion, 1.0f, true)
                    // Same remember pattern as the confirm handler, keyed on onDismiss, in its own
                    // replace group.
                    impl.startReplaceGroup(205142613)
                    val dismiss = onDismiss
                    val dismissChanged = impl.changed(dismiss)
                    var dismissClick = impl.rememberedValue()
                    if (dismissChanged || dismissClick === empty) {
                        dismissClick = { dismiss() }
                        impl.updateRememberedValue(dismissClick)
                    }
                    val onDismissClick = dismissClick as Function0<*>
                    impl.end(false)
                    // The dismiss button keeps the default outlined colors and takes its label
                    // from the second shared singleton.
                    CardKt.OutlinedButton(
                        onDismissClick, dismissModifier, false, null, null, null, null, null, null,
                        `ComposableSingletons$NetworkContactsListViewKt`.lambda_2, impl, 805306368, 508,
                    )
                    // Runs while the row, body column and outer column are still open, after the
                    // last button has been emitted inside the row.
                    `Scale$$ExternalSyntheticOutline0`.m(impl, true, true, true)
                }
                // The non-zero branch also returns Unit whether it skipped or composed.
                return Unit
            }
        }
    }
}
