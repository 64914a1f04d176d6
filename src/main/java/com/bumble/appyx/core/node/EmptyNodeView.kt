/*
 * Every path here composes nothing visible: it opens a restart group, may skip, and registers a
 * scope that re-runs the same function when invalidated. Kind 0 only checks the force bit. Other
 * kinds first work out dirty flags for the modifier and for the view itself, then pass them to
 * NodeView with the node consumed from LocalNode.
 */
package com.bumble.appyx.core.node

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier

/**
 * View that renders nothing. Kind 0 is the plain empty view; any other kind looks up the
 * enclosing [ParentNode] through [LocalNode] and renders [NodeView] for it.
 */
public class EmptyNodeView(@JvmField public val classId: Int) : NodeView {

    public companion object {
        @JvmField
        public val INSTANCE: EmptyNodeView = EmptyNodeView(0)
    }

    public fun NodeView(node: ParentNode<*>, modifier: Modifier, impl: ComposerImpl, changed: Int) {
        impl.startRestartGroup(1111322534)
        if ((changed and 1) == 0 && impl.skipping) {
            impl.skipToGroupEnd()
        }
        impl.endRestartGroup()?.updateScope { composer, _ ->
            NodeView(node, modifier, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
    }

    @OptIn(InternalComposeApi::class)
    override fun View(modifier: Modifier, impl: ComposerImpl, changed: Int) {
        when (classId) {
            0 -> {
                impl.startRestartGroup(-855314476)
                if ((changed and 1) == 0 && impl.skipping) {
                    impl.skipToGroupEnd()
                }
                impl.endRestartGroup()?.updateScope(EmptyNodeViewLambda(this, modifier, changed, 0))
            }
            else -> {
                impl.startRestartGroup(-1383923515)
                var dirty = if ((changed and 6) == 0) {
                    (if (impl.changed(modifier)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (impl.changed(this)) 32 else 16)
                }
                // Skips only when bit 0 is clear and both slots report unchanged (2 for the
                // modifier, 16 for the view). With changed 0 and the same modifier and view, dirty
                // is 18, and 18 and 0x13 is 18, so it skips. A changed modifier gives dirty 20,
                // which runs.
                if ((dirty and 0x13) == 18 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val node = impl.consume(LocalNode) as? ParentNode<*>
                        ?: throw IllegalStateException(
                            "${EmptyNodeView::class.qualifiedName} is not provided to the appropriate ParentNode"
                        )
                    // Shifting by 3 moves the modifier bits from 1-2 into 4-5, NodeView's second
                    // slot, and the view bits into 7-8; the mask drops the old bit 0. Dirty 18
                    // becomes 144, so NodeView sees bit 0 clear and can skip.
                    NodeView(node, modifier, impl, (dirty shl 3) and 0x3f0)
                }
                impl.endRestartGroup()?.updateScope(EmptyNodeViewLambda(this, modifier, changed, 2))
            }
        }
    }
}
