/*
 * Hosts a composable content lambda in one of several layouts, chosen by the integer fixed at
 * construction. Each invoke call first checks the changed flags and the composer's skipping state,
 * and calls skipToGroupEnd when nothing needs recomposing. Otherwise it calls the content
 * directly, wraps it in a text style, or emits a Box, Row or Column node by hand and composes the
 * content as that node's child. Node emission follows one fixed sequence on the same ComposerImpl:
 * start a reusable node, create or reuse it, set the measure policy, composition locals, key hash
 * and modifier, compose the children, then end the node. classId 8 nests a second instance with
 * classId 7, so those two branches work together.
 */
package io.element.android.libraries.designsystem.preview

import androidx.activity.`BackEventCompat$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import io.element.android.libraries.designsystem.theme.components.DialogContentDefaults

/**
 * Composable wrapper lambdas around [content]; [classId] selects the layout
 * (plain call, Box, Row, Column, or a provided text style) used to host it.
 */
class WithFontScaleContent(
    val content: ComposableLambdaImpl,
    val classId: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Casts its untyped arguments, so a null or non-ComposerImpl composer, or flags that are not a
     * Number, fail the cast; every branch returns Unit. Each branch uses the same skipping rule on
     * only the low two bits of changed: 2 and 6 both give 2 and skip when the composer reports
     * skipping, while 0, 1 and 3 always compose.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // classIds 0, 1, 2, 3, 5 and 10 compose content directly with flags 0; 4, 6, 7 and the
        // else branch emit a layout node; 8 and 9 provide a text style.
        when (classId) {
            0 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    content.invoke(impl, 0)
                }
                return Unit
            }
            1 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    content.invoke(impl, 0)
                }
                return Unit
            }
            2 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    content.invoke(impl, 0)
                }
                return Unit
            }
            3 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    content.invoke(impl, 0)
                }
                return Unit
            }
            4 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Box with 16dp padding hosting the content
                    val modifier = Modifier.padding(16.dp)
                    // Children are aligned to the top start, and with the second argument false
                    // the Box does not pass its minimum constraints on to them.
                    val policy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    // The key hash, the current composition locals and the materialized modifier
                    // are read here and written onto the node after it is created or reused.
                    val compoundKeyHash = impl.compoundKeyHash
                    val map = impl.currentCompositionLocalScope()
                    val materialized = impl.materializeModifier(modifier)
                    val constructor = ComposeUiNode.Constructor
                    // Opens a node group that end(true) closes after the content, so every setter
                    // below and the content itself run inside it and the content becomes this
                    // Box's child.
                    impl.startReusableNode()
                    // inserting is true when this position is composed for the first time, and a
                    // new node is then built from the constructor; on recomposition the existing
                    // node is reused and only the setters below update it.
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, policy, ComposeUiNode.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, map, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only for a new node or when the remembered value
                    // differs from the current hash, so an unchanged hash is not rewritten on
                    // every recomposition.
                    if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                        `BackEventCompat$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, materialized, ComposeUiNode.SetModifier)
                    // Content composes after the modifier is set and before the node group is
                    // closed, which makes it a child of the node.
                    content.invoke(impl, 0)
                    impl.end(true)
                }
                return Unit
            }
            5 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    content.invoke(impl, 0)
                }
                return Unit
            }
            6 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Full-width Row, vertically centered, hosting the content
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    val vertical = Alignment.CenterVertically
                    // Children start at the left edge and are centered vertically within the
                    // full-width row.
                    val policy = rowMeasurePolicy(Arrangement.Start, vertical, impl, 48)
                    val compoundKeyHash = impl.compoundKeyHash
                    val map = impl.currentCompositionLocalScope()
                    val materialized = impl.materializeModifier(modifier)
                    val constructor = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, policy, ComposeUiNode.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, map, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                        `BackEventCompat$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, materialized, ComposeUiNode.SetModifier)
                    val instance = RowScopeInstance
                    // Content here is a Row-scoped lambda, so it receives RowScopeInstance first
                    // and can use Row modifiers; it is passed flags 6.
                    content.invoke(instance, impl, 6)
                    impl.end(true)
                }
                return Unit
            }
            7 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Weighted, padded Box aligned to the start of the enclosing column
                    val companion = Modifier
                    val instance = ColumnScopeInstance
                    // weight and align are ColumnScope modifiers, so this Box expects a column
                    // parent: weight 1 with fill false lets it take up to the remaining height
                    // without being stretched to fill it, and textPadding from
                    // DialogContentDefaults insets the content.
                    val modifier = with(instance) {
                        companion.weight(1.0f, false).padding(DialogContentDefaults.textPadding).align(Alignment.Start)
                    }
                    val policy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compoundKeyHash = impl.compoundKeyHash
                    val map = impl.currentCompositionLocalScope()
                    val materialized = impl.materializeModifier(modifier)
                    val constructor = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, policy, ComposeUiNode.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, map, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                        `BackEventCompat$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, materialized, ComposeUiNode.SetModifier)
                    content.invoke(impl, 0)
                    impl.end(true)
                }
                return Unit
            }
            8 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // bodyMedium from the current typography becomes the default text style for a
                    // lambda that wraps content in a new instance with classId 7, so the text
                    // lands inside that branch's weighted, padded Box. The key 1781624728 lets
                    // rememberComposableLambda keep the same lambda across recompositions.
                    ProvideTextStyle(
                        impl.consume(LocalTypography).bodyMedium,
                        rememberComposableLambda(1781624728, WithFontScaleContent(content, 7), impl),
                        impl,
                        48,
                    )
                }
                return Unit
            }
            9 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // labelLarge is provided directly around content, with no extra layout node.
                    ProvideTextStyle(impl.consume(LocalTypography).labelLarge, content, impl, 0)
                }
                return Unit
            }
            10 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    content.invoke(impl, 0)
                }
                return Unit
            }
            else -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Column rendering the content once for true and once for false
                    val companion = Modifier
                    // Top arrangement with Start alignment stacks the children from the top left;
                    // the bare Modifier adds no size or padding.
                    val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, impl, 0)
                    val compoundKeyHash = impl.compoundKeyHash
                    val map = impl.currentCompositionLocalScope()
                    val modifier = impl.materializeModifier(companion)
                    val constructor = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, policy, ComposeUiNode.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, map, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                        `BackEventCompat$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, modifier, ComposeUiNode.SetModifier)
                    // A replace group wraps the loop. end(false) closes it before end(true) closes
                    // the node, and this nesting order keeps the groups balanced.
                    impl.startReplaceGroup(1673637065)
                    // Here content takes a Boolean and is composed twice, first with true and then
                    // with false, so both variants appear stacked in the column.
                    for (b in arrayOf(true, false).asSequence()) {
                        content.invoke(b, impl, 0)
                    }
                    impl.end(false)
                    impl.end(true)
                }
                return Unit
            }
        }
    }
}
