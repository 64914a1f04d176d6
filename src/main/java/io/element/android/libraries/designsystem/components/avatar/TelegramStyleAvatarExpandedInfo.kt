/*
 * Draws a name block as a restartable composable function. The block is a full-width column
 * aligned to bottom start, faded by a graphics layer built from animatedAlpha, and it holds
 * userName plus a last-seen line when one is given. The layout node is emitted by hand: the
 * measure policy, composition locals, key hash and modifier are written into a node that is
 * created on insertion and reused on recomposition. The closing end(true) pairs with
 * startReusableNode.
 */
package io.element.android.libraries.designsystem.components.avatar

import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.State
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.element.android.features.messages.impl.timeline.components.event.`MediaDownloadProgressIndicatorKt$$ExternalSyntheticLambda1`
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import kotlin.ExceptionsKt

class TelegramStyleAvatarExpandedInfo(
    private val isSpecialRoom: Boolean,
    private val animatedAlpha: State<*>,
    private val userName: String,
    private val lastSeenText: String?,
    private val isUserOnline: Boolean,
) : (ComposerImpl, Number) -> Unit {
    override fun invoke(composer: ComposerImpl, changedFlags: Number) {
        // Skips the whole body when the low two bits of changedFlags equal 2 and the composer
        // allows skipping. Flags of 2 skip, while 3 or 0 recompose.
        if ((changedFlags.toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val fullWidth = Modifier.fillMaxWidth()
        val aligned = with(BoxScopeInstance) { fullWidth.align(Alignment.BottomStart) }
        // Bottom padding depends on isSpecialRoom: 16.dp when it is true and 90.dp otherwise,
        // which places the text higher for other rooms.
        val padded = aligned.padding(start = 16.dp, end = 0.dp, top = 0.dp, bottom = if (isSpecialRoom) 16.dp else 90.dp)

        composer.startReplaceGroup(-1295692092)
        val alphaChanged = composer.changed(animatedAlpha)
        var alphaBlock = composer.rememberedValue()
        // The layer block is rebuilt only when animatedAlpha compares as changed or nothing is
        // remembered yet (Composer.Empty on the first pass). Otherwise the remembered block is
        // reused.
        if (alphaChanged || alphaBlock === Composer.Companion.Empty) {
            alphaBlock = `MediaDownloadProgressIndicatorKt$$ExternalSyntheticLambda1`(animatedAlpha, 1)
            composer.updateRememberedValue(alphaBlock)
        }
        composer.end(false)
        val layered = ColorKt.graphicsLayer(padded, alphaBlock as Function1<*, *>)

        // Column layout node: name and optional last-seen line
        val policy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 48)
        val compoundKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalScope()
        val materialized = Actual_jvmKt.materializeModifier(composer, layered)
        val constructor = ComposeUiNode.Constructor
        composer.startReusableNode()
        // A new node is created only while inserting. On recomposition the node already in the
        // composition is used instead.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        AnchoredGroupPath.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
        AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only on insert or when the remembered value differs from the
        // current compoundKeyHash.
        if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
            `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
        }
        AnchoredGroupPath.set_impl(composer, materialized, ComposeUiNode.SetModifier)

        ExceptionsKt.Text_7emL0lc(
            userName,
            null,
            Color.White,
            null,
            null,
            TextAlign.Start,
            2,
            false,
            0,
            1,
            null,
            CustomTypographyTokens.fontHeadingMdBold,
            composer,
            806879616,
            48,
            1434
        )
        // The optional line sits in its own replace group, so the surrounding group structure
        // stays the same whether lastSeenText is null or not.
        composer.startReplaceGroup(-1680915906)
        if (lastSeenText != null) {
            // The color is a fixed constant while isUserOnline is true and white at 0.8 alpha
            // otherwise.
            ExceptionsKt.Text_7emL0lc(
                lastSeenText,
                null,
                if (isUserOnline) Color(0xFF4CAF50) else Color.White.copy(alpha = 0.8f),
                null,
                null,
                TextAlign.Start,
                2,
                false,
                0,
                1,
                null,
                CustomTypographyTokens.fontBodyMdRegular,
                composer,
                806879232,
                48,
                1434
            )
        }
        composer.end(false)
        // end(true) closes the node opened by startReusableNode. Both texts are emitted before it,
        // so they become children of the column.
        composer.end(true)
    }
}
