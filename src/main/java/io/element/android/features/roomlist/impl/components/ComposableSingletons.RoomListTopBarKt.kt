/*
 * Provides two cached composable lambdas for the room list top bar. One draws the search icon in
 * white with a localized description. The other emits a Box layout node by hand and draws a white
 * menu icon inside it. For the Box, it takes a top-start measure policy, creates or reuses a node,
 * and sets the measure policy, composition locals, key hash and modifier in that order. It then
 * draws the icon and closes the node with endNode. The menu vector is built on first use and kept
 * in Trace._menu, so every later composition shares it.
 */
package io.element.android.features.roomlist.impl.components

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.tracing.Trace
import coil3.util.stringResource
import dagger.internal.Preconditions
import io.element.android.libraries.matrix.api.room.Icon_ww6aTOc
import io.sentry.SentryValues
import ir.lannoren.messenger.R

object `ComposableSingletons$RoomListTopBarKt` {
    // Search icon
    @JvmField
    val lambda_1: ComposableLambda = composableLambdaInstance(121810894, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            // The changed flags show no change and recomposition can be skipped, so the group's
            // previous output is kept.
            composer.skipToGroupEnd()
        } else {
            // The vector lookup gets its own replace group, so its slot-table entries are grouped
            // apart from the Icon_ww6aTOc call below.
            composer.startReplaceGroup(1636376237)
            val vector = Preconditions.vectorResource(R.drawable.ic_compound_search, 6, composer)
            composer.endReplaceGroup()
            Icon_ww6aTOc(
                vector,
                stringResource(R.string.action_search, composer),
                null,
                Color.White,
                composer,
                3072,
                4
            )
        }
    }

    // Burger menu icon inside a Box
    @JvmField
    val lambda_7: ComposableLambda = composableLambdaInstance(778323092, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // TopStart alignment with min constraints not propagated places the single child in
            // the box's top-left corner.
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val compoundKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val modifier = materializeModifier(composer, Modifier)
            composer.startReusableNode()
            // A new layout node is created only while inserting for the first time; on
            // recomposition the existing node is reused.
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            // The key hash is applied only on first insertion or when it differs from the
            // remembered one, so an unchanged hash causes no node update.
            if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                composer.updateRememberedValue(compoundKeyHash)
                composer.apply(compoundKeyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
            // Lazily build and cache the menu vector
            var menu = Trace._menu
            // A null cache means the vector has not been built yet; after the first build this
            // branch is never taken again.
            if (menu == null) {
                val builder = ImageVector.Builder(
                    "Filled.Menu",
                    24.0f.dp,
                    24.0f.dp,
                    24.0f,
                    24.0f,
                    autoMirror = false
                )
                val color = SolidColor(Color.Black)
                // The path draws three closed bars in the 24-unit viewport, each 18 units wide (x
                // 3 to 21) and 2 units tall, at y 16–18, 11–13 and 6–8.
                val pathData = SentryValues(2)
                pathData.moveTo(3.0f, 18.0f)
                pathData.horizontalLineToRelative(18.0f)
                pathData.verticalLineToRelative(-2.0f)
                pathData.lineTo(3.0f, 16.0f)
                pathData.verticalLineToRelative(2.0f)
                pathData.close()
                pathData.moveTo(3.0f, 13.0f)
                pathData.horizontalLineToRelative(18.0f)
                pathData.verticalLineToRelative(-2.0f)
                pathData.lineTo(3.0f, 11.0f)
                pathData.verticalLineToRelative(2.0f)
                pathData.close()
                pathData.moveTo(3.0f, 6.0f)
                pathData.verticalLineToRelative(2.0f)
                pathData.horizontalLineToRelative(18.0f)
                pathData.lineTo(21.0f, 6.0f)
                pathData.lineTo(3.0f, 6.0f)
                pathData.close()
                // The fill is solid black at build time; the cached vector keeps that fill for all
                // later uses.
                builder.addPath(pathData.values, fill = color)
                menu = builder.build()
                Trace._menu = menu
            }
            Icon_ww6aTOc(menu, "burger menu", null, Color.White, composer, 3120, 4)
            // endNode closes the node opened by startReusableNode above, and the two calls must
            // stay paired.
            composer.endNode()
        }
    }
}
