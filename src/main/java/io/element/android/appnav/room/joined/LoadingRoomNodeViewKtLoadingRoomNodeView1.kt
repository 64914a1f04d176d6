/*
 * Emits one of two composable bodies picked by classId, both built from a Boolean and a callback.
 * Tag 0 creates a column layout node by hand and places ConnectivityIndicatorView (given the
 * Boolean) and LoadingRoomTopBar (given the callback) inside it. Any other tag shows a reactions
 * button whose label switches between show-less and show-more on the Boolean and which gets a
 * remembered no-argument callback. Both bodies are skipped when the composer is skipping and the
 * low two bits of the flags equal 2.
 */
package io.element.android.appnav.room.joined

import androidx.camera.core.Logger
import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import coil3.decode.DecodeUtils
import coil3.disk.`UtilsKt$$ExternalSyntheticLambda0`
import io.element.android.features.messages.impl.timeline.components.MessagesReactionButtonKt
import io.element.android.features.messages.impl.timeline.components.MessagesReactionsButtonContent
import ir.lannoren.messenger.R

@Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
class LoadingRoomNodeViewKtLoadingRoomNodeView1(
    @JvmField val hasNetworkConnection: Boolean,
    @JvmField val onBackClick: () -> Unit,
    @JvmField val classId: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (classId) {
            0 -> {
                val impl = p1 as ComposerImpl
                // p2 = 6 masks to 2, so the body is skipped if the composer is skipping, while p2
                // = 7 masks to 3 and the body runs.
                if (((p2 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val policy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, impl, 0)
                    val compoundKeyHash = impl.compoundKeyHash
                    val map = impl.currentCompositionLocalScope()
                    val modifier = Actual_jvmKt.materializeModifier(impl, Modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // Starting a reusable node opens a group that end(true) below closes, and the
                    // node is created on insert but reused otherwise.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    // The key hash is written only on insert or when the remembered value differs,
                    // so an unchanged hash causes no update.
                    if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, modifier, ComposeUiNode.Companion.SetModifier)
                    // Because they are emitted between node start and end, these two calls become
                    // the column's children, with the indicator first.
                    DecodeUtils.ConnectivityIndicatorView(0, impl, hasNetworkConnection)
                    coil.decode.DecodeUtils.LoadingRoomTopBar(onBackClick, impl, 0)
                    impl.end(true)
                }
            }
            else -> {
                val impl = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val text: MessagesReactionsButtonContent.Text = MessagesReactionsButtonContent.Text(
                        Logger.stringResource(
                            if (hasNetworkConnection) {
                                R.string.screen_room_timeline_reactions_show_less
                            } else {
                                R.string.screen_room_timeline_reactions_show_more
                            },
                            impl,
                        ),
                    )
                    // The remember slot sits in its own replace group, which end(false) below
                    // closes.
                    impl.startReplaceGroup(-277702996)
                    var remembered = impl.rememberedValue()
                    // The callback is built once, on the first composition, and later compositions
                    // read it back from the slot.
                    if (remembered === Composer.Empty) {
                        remembered = `UtilsKt$$ExternalSyntheticLambda0`(10)
                        impl.updateRememberedValue(remembered)
                    }
                    val function = remembered as () -> Unit
                    impl.end(false)
                    // onBackClick goes in the first position and the remembered callback in the
                    // second.
                    MessagesReactionButtonKt.MessagesReactionButton(onBackClick, function, text, null, impl, 48)
                }
            }
        }
    }
}
