/*
 * Draws one of four small pieces of composable content, chosen by classId: a drawer menu label, a
 * reaction row with an image or emoji and an optional count, a content lambda run under a provided
 * text style and content color, or a back button. Each instance captures one item and one packed
 * color when it is built. The Compose runtime calls invoke with the composer and a changed
 * bitmask. item must hold the type that its branch casts to, or invoke throws a
 * ClassCastException.
 */
package io.element.android.features.roomlist.impl

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.ContentColorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.core.net.UriKt
import coil3.util.DrawableUtils
import io.element.android.compound.theme.ElementTheme
import io.element.android.compound.tokens.generated.TypographyTokens
import io.element.android.features.messages.impl.timeline.components.reactionsummary.ReactionSummaryViewKt
import io.element.android.features.messages.impl.timeline.model.AggregatedReaction
import io.element.android.features.share.impl.ShareViewKt
import io.element.android.libraries.designsystem.preview.`WithFontScaleKt$WithFontScale$1`
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import io.element.android.libraries.di.AppScope
import io.element.android.libraries.matrix.api.media.MediaSource
import io.element.android.libraries.matrix.ui.media.MediaRequestData
import io.element.android.libraries.textcomposer.`TextComposerKt$$ExternalSyntheticLambda1`

// Shared composable content lambda: classId selects which content is drawn for the captured item and color.
class NewSettingDrawerViewKtDrawerMenuItem1 : Function2<Any?, Any?, Any?> {
    /**
     * Branch selector: 0 is the label, 1 the reaction, 2 the provided locals, and any other value
     * the back button.
     */
    val classId: Int
    /**
     * Holds a DrawerItemMenu for 0, an AggregatedReaction for 1, a ComposableLambdaImpl or null
     * for 2, and a Function1 or null otherwise.
     */
    val item: Any?
    val labelColor: Long

    /**
     * classId is taken as given, with no range check, so a value outside 0..2 reaches the
     * back-button branch.
     */
    constructor(classId: Int, labelColor: Long, item: Any?) {
        this.classId = classId
        this.item = item
        this.labelColor = labelColor
    }

    /**
     * Fixes classId to 2, so item is the content that runs under the provided text style and
     * content color.
     */
    constructor(labelColor: Long, content: ComposableLambdaImpl?) {
        classId = 2
        this.labelColor = labelColor
        this.item = content
    }

    override fun invoke(composer: Any?, flags: Any?): Any? {
        val unit = Unit
        val captured = item
        when (classId) {
            0 -> {
                val impl = composer as ComposerImpl
                // When the low two bits equal 2, nothing is forced or changed, and a skipping
                // composer keeps its earlier output. For example, flags 6 gives 6 and 3 = 2, which
                // may skip, while flags 3 always composes.
                if (((flags as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // The label is drawn in labelColor with the fontBodyLgMedium style.
                    val label = (captured as DrawerItemMenu).label
                    val fontBodyLgMedium = CustomTypographyTokens.fontBodyLgMedium
                    TextKt.Text__4IGK_g(
                        label, null, labelColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, fontBodyLgMedium, impl, 0, 0, 65530
                    )
                }
            }
            1 -> {
                val impl = composer as ComposerImpl
                if (((flags as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Builds a Row node by hand, start-aligned and vertically centered, with the
                    // plain Modifier.
                    val vertical = Alignment.CenterVertically
                    val companion = Modifier.Companion
                    val policy = RowKt.rowMeasurePolicy(Arrangement.Start, vertical, impl, 48)
                    val compoundKeyHash = impl.compoundKeyHash
                    val map = impl.currentCompositionLocalScope()
                    val modifier = Actual_jvmKt.materializeModifier(impl, companion)
                    val constructor = ComposeUiNode.Constructor
                    // A node is created only while inserting; on recomposition the existing node
                    // is reused and the setters below update it.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, policy, ComposeUiNode.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, map, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written to the node only on insertion or when it differs
                    // from the remembered one, which keeps the slot and the node in step.
                    if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                        impl.updateRememberedValue(compoundKeyHash)
                        impl.apply(compoundKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, modifier, ComposeUiNode.SetModifier)
                    val reaction = captured as AggregatedReaction
                    val key = reaction.key
                    // Reactions given as mxc:// URIs are images, the others are shown as text.
                    if (key.startsWith("mxc://", ignoreCase = false)) {
                        impl.startReplaceGroup(103429639)
                        val lineHeight = ReactionSummaryViewKt.REACTION_SUMMARY_LINE_HEIGHT
                        // Min and max height are both the reaction line height in dp, and aspect
                        // ratio 1 makes the image a square of that size.
                        val imageModifier = OffsetKt.aspectRatio(
                            SizeKt.heightIn_VpY3zN4(
                                companion,
                                RoomListViewKt.toDp_o2QH7mI(lineHeight, impl),
                                RoomListViewKt.toDp_o2QH7mI(lineHeight, impl)
                            ),
                            1.0f,
                            false
                        )
                        // The key itself becomes the MediaSource URL, with null as the second
                        // argument, and is requested as Kind.Content.
                        DrawableUtils.AsyncImage_10Xjiaw(
                            MediaRequestData(MediaSource(key, null), MediaRequestData.Kind.Content), null,
                            imageModifier, null, null, null, false, impl, 48, 2040
                        )
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(103872815)
                        // The emoji gets a copy of fontBodyMdRegular with getSp(20) and the
                        // reaction line height. It has no color argument, so it keeps the default.
                        val style = TextStyle.`copy_p1EtxEg$default`(
                            CustomTypographyTokens.fontBodyMdRegular, 0L, UriKt.getSp(20), null, null, null, 0L,
                            null, 0, 0, ReactionSummaryViewKt.REACTION_SUMMARY_LINE_HEIGHT, null, null, 0, 0,
                            16646141
                        )
                        AppScope.Text_7emL0lc(
                            reaction.displayKey, null, 0L, null, null, null, 0, false, 0, 0, null,
                            style, impl, 0, 0, 2046
                        )
                        impl.end(false)
                    }
                    // This group opens on every pass, even for count 1, so the slot layout stays
                    // the same whether or not the count is shown.
                    impl.startReplaceGroup(-966470161)
                    val count = reaction.count
                    // Count 1 shows the reaction alone; count 3 adds a 4 dp spacer and then "3".
                    if (count > 1) {
                        OffsetKt.Spacer(impl, SizeKt.width_3ABfNKs(companion, 4))
                        val countText = count.toString()
                        val style = TextStyle.`copy_p1EtxEg$default`(
                            CustomTypographyTokens.fontBodyMdRegular, 0L, UriKt.getSp(20), null, null, null, 0L,
                            null, 0, 0, ReactionSummaryViewKt.REACTION_SUMMARY_LINE_HEIGHT, null, null, 0, 0,
                            16646141
                        )
                        AppScope.Text_7emL0lc(
                            countText, null, labelColor, null, null, null, 0, false, 0, 0, null, style,
                            impl, 0, 0, 2042
                        )
                    }
                    impl.end(false)
                    // end(true) closes the Row node; the end(false) before it closes the count
                    // group.
                    impl.end(true)
                }
            }
            2 -> {
                val impl = composer as ComposerImpl
                if (((flags as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // LocalTextStyle becomes the Material bodyLarge style and LocalContentColor
                    // becomes the color packed in labelColor.
                    val values = arrayOfNulls<ProvidedValue<*>>(2)
                    val local = TextKt.LocalTextStyle
                    val typography: TypographyTokens = ElementTheme.typography
                    values[0] = local.`defaultProvidedValue$runtime_release`(
                        ElementTheme.getMaterialTypography(impl).bodyLarge
                    )
                    values[1] = ContentColorKt.LocalContentColor.`defaultProvidedValue$runtime_release`(
                        Color(labelColor.toULong())
                    )
                    // The wrapped content is remembered under a fixed key, so the same lambda
                    // instance stays in the slot table across recompositions.
                    AnchoredGroupPath.CompositionLocalProvider(
                        values,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -1557320696,
                            `WithFontScaleKt$WithFontScale$1`(captured as ComposableLambdaImpl?, 10),
                            impl
                        ),
                        impl,
                        56
                    )
                }
            }
            else -> {
                val impl = composer as ComposerImpl
                if (((flags as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    impl.startReplaceGroup(-203844030)
                    val function = captured as Function1<*, *>?
                    val changed = impl.changed(function)
                    var remembered = impl.rememberedValue()
                    // onBack is rebuilt only when the captured function changed or nothing is
                    // stored yet. Otherwise the stored instance is reused, so BackButton_V_9fs2A
                    // receives a stable argument.
                    if (changed || remembered == Composer.Empty) {
                        remembered = `TextComposerKt$$ExternalSyntheticLambda1`(10, function)
                        impl.updateRememberedValue(remembered)
                    }
                    val onBack = remembered as Function0<*>?
                    impl.end(false)
                    ShareViewKt.BackButton_V_9fs2A(onBack, null, null, null, false, labelColor, impl, 0, 30)
                }
            }
        }
        // Every branch, including the skipped ones, returns Unit.
        return unit
    }
}
