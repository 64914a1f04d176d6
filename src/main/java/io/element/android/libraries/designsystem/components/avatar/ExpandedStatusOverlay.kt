/*
 * Lays out a column at the bottom start of its box that holds the user name and, when present, the
 * last-seen text. The column is padded and passed through a graphics layer built from the animated
 * alpha state. The layout node is emitted inline: the measure policy, composition locals, key hash
 * and modifier are set on a new or reused node, and its children are composed before the final
 * end(true). Both texts are drawn in white-based colors, and the last-seen text switches to a
 * fixed color when the user is online.
 */
package io.element.android.libraries.designsystem.components.avatar

import androidx.activity.`BackEventCompat$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.State
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign

import io.element.android.libraries.core.hash.`HashKt$$ExternalSyntheticLambda0`
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import io.element.android.libraries.di.AppScope

/**
 * Name and last-seen text shown at the bottom start of the expanded avatar, faded by the animated alpha.
 */
class ExpandedStatusOverlay(
    private val isSpecialRoom: Boolean,
    private val animatedAlpha: State<Float>,
    private val userName: String,
    private val lastSeenText: String?,
    private val isUserOnline: Boolean,
) : Function2<Any?, Any?, Any> {
    /**
     * Takes the composer and the changed flags. The whole content is skipped only when the flags'
     * low two bits equal 2 and the composer allows skipping; for example, flags of 6 give 6 and 3
     * = 2.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as ComposerImpl
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val fullWidth = SizeKt.fillMaxWidth(Modifier, 1.0f)
            val alignment = Alignment.Companion.BottomStart
            val aligned = BoxScopeInstance.align(fullWidth, alignment)
            // The start padding is 16. The bottom padding is 16 for a special room and 90
            // otherwise.
            val padding = 16f
            // Leaves extra room at the bottom unless this is a special room.
            val padded = OffsetKt.`padding_qDBjuR0$default`(aligned, padding, 0.0f, 0.0f, if (this.isSpecialRoom) padding else 90f, 6)
            composer.startReplaceGroup(-1295692092)
            val alphaState = this.animatedAlpha
            // The layer block is built from the alpha state and rebuilt only when that state
            // object changes or nothing is remembered yet.
            val changed = composer.changed(alphaState)
            var remembered = composer.rememberedValue()
            if (changed || remembered === Composer.Companion.Empty) {
                remembered = `HashKt$$ExternalSyntheticLambda0`(21, alphaState)
                composer.updateRememberedValue(remembered)
            }
            val alphaLayer = remembered as GraphicsLayerScope.() -> Unit
            composer.end(false)
            val modifier = ColorKt.graphicsLayer(padded, alphaLayer)
            val horizontal = Alignment.Companion.Start
            val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, horizontal, composer, 48)
            // The key hash, the current locals and the materialized modifier are gathered before
            // the node starts, because each is set on the node below.
            val compoundKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalScope()
            val materialized = Actual_jvmKt.materializeModifier(composer, modifier)
            val constructor = ComposeUiNode.Companion.Constructor
            composer.startReusableNode()
            // A layout node is created when the column is first inserted; on recomposition the
            // existing node is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            AnchoredGroupPath.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
            AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            // The key hash is written when inserting or when it differs from the stored value, so
            // an unchanged hash is not set again.
            if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                `BackEventCompat$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
            }
            AnchoredGroupPath.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
            val headingStyle = CustomTypographyTokens.fontHeadingMdBold
            val white = Color.White
            val align = TextAlign(5)
            AppScope.Text_7emL0lc(
                this.userName, null, white, null, null, align, 2, false, 0, 1, null, headingStyle, composer,
                806879616, 48, 1434
            )
            // The last-seen text sits in its own replace group and is left out when lastSeenText
            // is null, leaving only the name.
            composer.startReplaceGroup(-1680915906)
            val text = this.lastSeenText
            if (text != null) {
                val bodyStyle = CustomTypographyTokens.fontBodyMdRegular
                AppScope.Text_7emL0lc(
                    text,
                    null,
                    if (this.isUserOnline) ColorKt.Color(4283215696L) else Color.`copy_wmQWz5c$default`(0.8f, white),
                    null,
                    null,
                    TextAlign(5),
                    2,
                    false,
                    0,
                    1,
                    null,
                    bodyStyle,
                    composer,
                    806879232,
                    48,
                    1434
                )
            }
            composer.end(false)
            // The first end closes the last-seen group; end(true) closes the layout node opened by
            // startReusableNode.
            composer.end(true)
        }
        return Unit
    }
}
