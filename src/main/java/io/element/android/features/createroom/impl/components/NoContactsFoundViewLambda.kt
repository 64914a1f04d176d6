/*
 * Builds the row shown for an empty contact list, reached through a Function3 entry point that
 * receives a column scope, the composer and a changed-flags integer. invoke routes by classId to
 * one of two companion methods. Both emit the same centered row of primary-coloured text and a
 * right-arrow icon. They differ only in the replace-group key and in which OnBoardingViewLambda1
 * variant is remembered as the click action. Each method either skips the whole row or emits the
 * full node through one fixed order of composer calls.
 */
package io.element.android.features.createroom.impl.components

import android.content.Context
import androidx.camera.core.Logger
import androidx.compose.animation.ExternalSyntheticOutline0
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import coil.util._Bitmaps
import io.element.android.features.onboarding.impl.OnBoardingViewLambda1
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import io.element.android.libraries.designsystem.theme.ElementAppColors
import ir.lannoren.messenger.R
import kotlin.ExceptionsKt
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import org.jsoup.Jsoup

// Content of an empty list: a clickable "invite friends" row with an arrow icon.
// classId selects which remembered click action the row gets.
class NoContactsFoundViewLambda(
    val context: Context,
    val classId: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The three arguments arrive untyped. The casts throw ClassCastException if the caller passes
     * anything other than a ColumnScopeInstance, a ComposerImpl and a Number. The Number is
     * narrowed with toInt before use.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Only 0 selects invokeCase0; every other classId, including negatives, falls through to
        // invokeDefault.
        when (this.classId) {
            0 -> return invokeCase0(
                this.context,
                p1 as ColumnScopeInstance,
                p2 as ComposerImpl,
                (p3 as Number).toInt()
            )

            else -> return invokeDefault(
                this.context,
                p1 as ColumnScopeInstance,
                p2 as ComposerImpl,
                (p3 as Number).toInt()
            )
        }
    }

    companion object {
        /**
         * Emits the row with a click action of OnBoardingViewLambda1(context, 2). The
         * remembered-value group must be closed with end(false) before the node starts. The row
         * node, its modifier and its two children must all be produced between startReusableNode
         * and the final end(true), or the composer's group stack goes out of balance.
         */
        private fun invokeCase0(context: Context, scope: ColumnScopeInstance, composer: ComposerImpl, changed: Int): Unit {
            // Skips only when the bits kept by 0x11 equal exactly 16 and the composer reports
            // skipping. For example, changed = 16 masks to 16 and may skip, while changed = 17
            // masks to 17 and always recomposes.
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val companion = Modifier.Companion
                // The replace group scopes the remembered click action, so its slot is found at
                // the same position on every pass.
                composer.startReplaceGroup(839087646)
                val changedInstance = composer.changedInstance(context)
                var remembered = composer.rememberedValue()
                // The action is rebuilt only when a different Context instance arrives or nothing
                // has been stored yet. Otherwise the stored instance is reused, so the clickable
                // modifier receives the same lambda across recompositions.
                if (changedInstance || remembered == Composer.Companion.Empty) {
                    remembered = OnBoardingViewLambda1(context, 2)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as Function0<Unit>
                composer.end(false)
                // The clickable modifier comes before the 16-unit padding, so the padded area is
                // part of the clickable region.
                val modifier = OffsetKt.padding_3ABfNKs(ImageKt.`clickable_XHw0xAI$default`(companion, false, null, null, onClick, 7), 16f)
                val policy: RowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.Center, Alignment.Companion.CenterVertically, composer, 54)
                val compoundKeyHash = composer.compoundKeyHash
                val localMap: PersistentCompositionLocalMap = composer.currentCompositionLocalScope()
                val materializedModifier = Actual_jvmKt.materializeModifier(composer, modifier)
                val constructor = ComposeUiNode.Companion.Constructor
                composer.startReusableNode()
                // A first composition inserts a new layout node; later passes reuse the node
                // already at this position.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                AnchoredGroupPath.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                // The key hash is written when the node is new or when the stored hash differs
                // from the current one; otherwise the write is skipped.
                if (composer.inserting || composer.rememberedValue() != Integer.valueOf(compoundKeyHash)) {
                    ExternalSyntheticOutline0.m(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                }
                AnchoredGroupPath.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)
                // Text and icon become children of the row because they are emitted before
                // end(true), and both use PrimaryAppColor.
                val text = Logger.stringResource(R.string.action_invite_friends, composer)
                val color = ElementAppColors.PrimaryAppColor
                ExceptionsKt.Text_7emL0lc(text, null, color, null, null, null, 0, false, 0, 0, null,
                    CustomTypographyTokens.fontBodyMdRegular, composer, 0, 0, 2042)
                Jsoup.Icon_ww6aTOc(_Bitmaps.getKeyboardArrowRight(), null, null, color, composer, 48, 4)
                composer.end(true)
            }
            return Unit
        }

        /**
         * Same emission as invokeCase0 except for its group key and a click action of
         * OnBoardingViewLambda1(context, 1). A change to layout, text or styling has to be made in
         * both methods to keep the two variants alike.
         */
        private fun invokeDefault(context: Context, scope: ColumnScopeInstance, composer: ComposerImpl, changed: Int): Unit {
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val companion = Modifier.Companion
                composer.startReplaceGroup(839147806)
                val changedInstance = composer.changedInstance(context)
                var remembered = composer.rememberedValue()
                if (changedInstance || remembered == Composer.Companion.Empty) {
                    remembered = OnBoardingViewLambda1(context, 1)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as Function0<Unit>
                composer.end(false)
                val modifier = OffsetKt.padding_3ABfNKs(ImageKt.`clickable_XHw0xAI$default`(companion, false, null, null, onClick, 7), 16f)
                val policy: RowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.Center, Alignment.Companion.CenterVertically, composer, 54)
                val compoundKeyHash = composer.compoundKeyHash
                val localMap: PersistentCompositionLocalMap = composer.currentCompositionLocalScope()
                val materializedModifier = Actual_jvmKt.materializeModifier(composer, modifier)
                val constructor = ComposeUiNode.Companion.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                AnchoredGroupPath.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != Integer.valueOf(compoundKeyHash)) {
                    ExternalSyntheticOutline0.m(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                }
                AnchoredGroupPath.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)
                val text = Logger.stringResource(R.string.action_invite_friends, composer)
                val color = ElementAppColors.PrimaryAppColor
                ExceptionsKt.Text_7emL0lc(text, null, color, null, null, null, 0, false, 0, 0, null,
                    CustomTypographyTokens.fontBodyMdRegular, composer, 0, 0, 2042)
                Jsoup.Icon_ww6aTOc(_Bitmaps.getKeyboardArrowRight(), null, null, color, composer, 48, 4)
                composer.end(true)
            }
            return Unit
        }
    }


}
