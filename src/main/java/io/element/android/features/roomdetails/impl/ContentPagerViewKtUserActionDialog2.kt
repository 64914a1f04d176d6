/*
 * Builds a user action dialog in two nested parts that share this class. classId 0 draws a white
 * rounded surface, and its content is a new instance with classId 1, which lays out a column of
 * two menu items. Each item's click handler is built from its action and onDismiss, remembered in
 * the composer, and rebuilt only when either callback changes. The column is emitted as a layout
 * node by hand, so node creation, property setting, the children and endNode must happen in that
 * order.
 */
package io.element.android.features.roomdetails.impl

import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import okhttp3.Handshake

// classId 0 draws the dialog surface, any other value draws its column of actions.
class ContentPagerViewKtUserActionDialog2(
    val onBanClick: () -> Unit,
    val onDismiss: () -> Unit,
    val onKickClick: () -> Unit,
    val classId: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = p1 as ComposerImpl
                // The body is skipped when the low two bits of the flags equal 2 and the composer
                // can skip. For example, 2 can skip and 3 always draws.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12f)
                    val color = Color.White
                    // The surface fills the width with 24 padding on every side and a corner
                    // radius of 12. Its content is a fresh instance with classId 1, kept by
                    // rememberComposableLambda under a fixed key.
                    Handshake.Companion.Surface_T9BRK9s(
                        OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(Modifier, 1.0f), 24f),
                        shape, color, 0L, 8f, 0.0f, null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            690172599,
                            ContentPagerViewKtUserActionDialog2(onBanClick, onDismiss, onKickClick, 1),
                            composer,
                        ),
                        composer, 12607878, 104,
                    )
                }
                return Unit
            }
            else -> {
                val composer = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = OffsetKt.`padding_VpY3zN4$default`(Modifier, 0.0f, 8f, 1)
                    // Items stack from the top and align to the start edge.
                    val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val compoundKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = Actual_jvmKt.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Constructor
                    // A node is created only on first insertion; on recomposition the existing
                    // node is reused and only its properties are set again below.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only when inserting, or when the remembered value
                    // differs from the current hash.
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, materializedModifier, ComposeUiNode.SetModifier)

                    composer.startReplaceGroup(-8310743)
                    // Kotlin's or on Booleans does not short-circuit, so both changed calls run on
                    // every pass and the composer records both callbacks each time.
                    val banChanged = composer.changed(onBanClick) or composer.changed(onDismiss)
                    var rememberedBan = composer.rememberedValue()
                    if (banChanged || rememberedBan === Composer.Empty) {
                        // Selector 0 pairs the ban action with onDismiss; the kick handler below
                        // uses selector 1 with the same onDismiss.
                        rememberedBan = ContentPagerViewKtUserActionDialog21ExternalSyntheticLambda0(onBanClick, onDismiss, 0)
                        composer.updateRememberedValue(rememberedBan)
                    }
                    val onBan = rememberedBan as Function0<*>
                    composer.endReplaceGroup()
                    // The label is a fixed string literal rather than a resource lookup.
                    ContentPagerViewKt.DialogMenuItem(
                        "\u0627\u062e\u0631\u0627\u062c \u0648 \u0645\u0633\u062f\u0648\u062f \u06a9\u0631\u062f\u0646 \u06a9\u0627\u0631\u0628\u0631",
                        onBan, composer, 6,
                    )

                    composer.startReplaceGroup(-8305270)
                    val kickChanged = composer.changed(onKickClick) or composer.changed(onDismiss)
                    var rememberedKick = composer.rememberedValue()
                    if (kickChanged || rememberedKick === Composer.Empty) {
                        rememberedKick = ContentPagerViewKtUserActionDialog21ExternalSyntheticLambda0(onKickClick, onDismiss, 1)
                        composer.updateRememberedValue(rememberedKick)
                    }
                    val onKick = rememberedKick as Function0<*>
                    composer.endReplaceGroup()
                    ContentPagerViewKt.DialogMenuItem(
                        "\u0627\u062e\u0631\u0627\u062c \u06a9\u0627\u0631\u0628\u0631",
                        onKick, composer, 6,
                    )
                    // Closes the column node opened by startReusableNode; both menu items emitted
                    // above are its children.
                    composer.endNode()
                }
                return Unit
            }
        }
    }
}
