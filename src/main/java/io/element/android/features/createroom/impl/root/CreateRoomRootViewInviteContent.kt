/*
 * Builds the invite content in two nested levels chosen by classId. Level 0 draws a rounded
 * surface padded by 24 and gives it, as content, a new instance with classId 1, so the same
 * contact, context, phone number and dismiss callback reach the inner level. Level 1 lays out a
 * title, the contact name joined to the invite text, and an end-arranged row with a cancel button
 * and a send button. Cancel captures only onDismiss. Send captures context, phoneNumber, the
 * invite message string and onDismiss. Both callbacks are remembered and rebuilt only when
 * something they capture changes.
 */
package io.element.android.features.createroom.impl.root

import android.content.Context
import androidx.activity.`BackEventCompat$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import coil3.network.okhttp.`OkHttpNetworkFetcher$$ExternalSyntheticLambda0`
import coil3.util.BitmapsKt
import com.otaliastudios.transcoder.internal.pipeline.`PipelinesKt$$ExternalSyntheticLambda1`
import io.element.android.features.messages.impl.MessagesViewKt
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import io.element.android.libraries.designsystem.theme.ElementAppColors
import io.element.android.libraries.di.AppScope
import ir.lannoren.messenger.R

/**
 * Content of the invite dialog: [classId] 0 draws the surface, any other value draws its inner column.
 */
class CreateRoomRootViewInviteContent(
    val contactName: String,
    val onDismiss: Function0<*>,
    val context: Context,
    val phoneNumber: String,
    val classId: Int,
) : Function2<ComposerImpl, Int, Unit> {
    override fun invoke(impl: ComposerImpl, changed: Int) {
        when (classId) {
            0 -> {
                // Skips when the low two change bits equal 2 and the composer allows skipping. The
                // other branch uses the same test.
                if ((changed and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val f = 8f
                    val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(f)
                    // The surface color comes from the current Material color scheme, so it
                    // follows the theme.
                    val backgroundColor = (impl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).surface
                    val modifier = OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 24f)
                    val phoneNumber = phoneNumber
                    // The composer keeps one remembered lambda under the fixed key and updates it
                    // with the newly built classId 1 instance on each pass.
                    MessagesViewKt.Surface_T9BRK9s(
                        modifier,
                        shape,
                        backgroundColor,
                        0L,
                        f,
                        0.0f,
                        null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -1616164007,
                            CreateRoomRootViewInviteContent(contactName, onDismiss, context, phoneNumber, 1),
                            impl,
                        ),
                        impl,
                        12607494,
                        104,
                    )
                }
            }
            else -> {
                if ((changed and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val companion = Modifier.Companion
                    // The inner column fills the width and is padded by 16, inside the surface's
                    // own 24 outer padding.
                    val modifier = OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), 16f)
                    val horizontal = Alignment.Start
                    // Children are centered vertically and aligned to the start edge.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Center, horizontal, impl, 54)
                    val compoundKeyHash = impl.compoundKeyHash
                    val map = impl.currentCompositionLocalScope()
                    val columnModifier = Actual_jvmKt.materializeModifier(impl, modifier)
                    val constructor = ComposeUiNode.Constructor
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
                    if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                        `BackEventCompat$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    AnchoredGroupPath.set_impl(impl, columnModifier, setModifier)
                    // The title is end-aligned, while the message below it uses TextAlign.Start.
                    AppScope.Text_7emL0lc(
                        BitmapsKt.stringResource(R.string.screen_invite_friends_title, impl),
                        null, 0L, null, null,
                        TextAlign.End,
                        0, false, 0, 0, null,
                        CustomTypographyTokens.fontHeadingSmMedium,
                        impl, 0, 0, 2014,
                    )
                    val spacing = 8f
                    OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, spacing))
                    val inviteText = BitmapsKt.stringResource(R.string.screen_invite_friends_message, impl)
                    // The contact name comes first, followed by one space. An empty contactName
                    // still leaves a leading space before the message.
                    val fullText = contactName + " " + inviteText
                    val fontBodyLgRegular = CustomTypographyTokens.fontBodyLgRegular
                    AppScope.Text_7emL0lc(
                        fullText,
                        null, 0L, null, null,
                        TextAlign.Start,
                        0, false, 0, 0, null,
                        fontBodyLgRegular,
                        impl, 0, 0, 2014,
                    )
                    OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, spacing))
                    // The row fills the width and places its children at the end edge, vertically
                    // centered, so both buttons sit together at the end.
                    val endArrangement = Arrangement.End
                    val vertical = Alignment.CenterVertically
                    val rowModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    val rowPolicy = RowKt.rowMeasurePolicy(endArrangement, vertical, impl, 54)
                    val rowKeyHash = impl.compoundKeyHash
                    val rowMap = impl.currentCompositionLocalScope()
                    val materializedRowModifier = Actual_jvmKt.materializeModifier(impl, rowModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, rowPolicy, setMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, rowMap, setResolvedCompositionLocals)
                    if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                        `BackEventCompat$$ExternalSyntheticOutline0`.m(rowKeyHash, impl, rowKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, materializedRowModifier, setModifier)
                    // This string is read during composition so the send callback can capture it,
                    // and it counts as an input that rebuilds that callback.
                    val smsMessage = BitmapsKt.stringResource(R.string.invite_message, impl)
                    impl.startReplaceGroup(874041652)
                    val onDismiss = onDismiss
                    // The cancel callback is rebuilt only when onDismiss changes or nothing has
                    // been stored yet.
                    val dismissChanged = impl.changed(onDismiss)
                    var rememberedCancel = impl.rememberedValue()
                    val empty = Composer.Empty
                    if (dismissChanged || rememberedCancel === empty) {
                        rememberedCancel = `OkHttpNetworkFetcher$$ExternalSyntheticLambda0`(12, onDismiss)
                        impl.updateRememberedValue(rememberedCancel)
                    }
                    val onCancelClick = rememberedCancel as Function0<*>
                    impl.end(false)
                    CardKt.OutlinedButton(
                        onCancelClick, null, false, null, null, null, null, null, null,
                        `ComposableSingletons$CreateRoomRootViewKt`.lambda_4,
                        impl, 805306368, 510,
                    )
                    // An 8 gap separates the cancel and send buttons, the same value used between
                    // the text blocks.
                    OffsetKt.Spacer(impl, SizeKt.width_3ABfNKs(companion, spacing))
                    // Starts from the outlined button colors and overrides two entries with
                    // PrimaryAppColor and white.
                    val buttonColors = ButtonColors.`copy_jRlVdoo$default`(
                        ButtonDefaults.outlinedButtonColors(impl),
                        ElementAppColors.PrimaryAppColor,
                        Color.White,
                        12,
                    )
                    impl.startReplaceGroup(874054257)
                    val context = context
                    val contextChanged = impl.changedInstance(context)
                    val phoneNumber = phoneNumber
                    // Any change to context, phoneNumber, the message string or onDismiss rebuilds
                    // the send callback. Otherwise the stored one is reused.
                    val sendChanged = contextChanged or impl.changed(phoneNumber) or impl.changed(smsMessage) or
                        impl.changed(onDismiss)
                    var rememberedSend = impl.rememberedValue()
                    if (sendChanged || rememberedSend === empty) {
                        rememberedSend = `PipelinesKt$$ExternalSyntheticLambda1`(context, phoneNumber, smsMessage, onDismiss, 3)
                        impl.updateRememberedValue(rememberedSend)
                    }
                    val onSendClick = rememberedSend as Function0<*>
                    impl.end(false)
                    CardKt.Button(
                        onSendClick, null, false, null, buttonColors, null, null, null, null,
                        `ComposableSingletons$CreateRoomRootViewKt`.lambda_5,
                        impl, 805306368, 494,
                    )
                    // The first end closes the row and the second closes the column, in the
                    // reverse order of their opening.
                    impl.end(true)
                    impl.end(true)
                }
            }
        }
    }
}
