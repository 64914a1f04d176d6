/*
 * Content lambda for a subcomposed async image that picks what to draw from the painter's
 * collected state. With classId 0, a success draws the loaded content, while an error logs and
 * shows IntMath.LargeInitialAvatar at the current zoom scale. Any other state starts a nested
 * SubcomposeAsyncImage whose content is a classId 1 instance. The classId 1 branch never starts
 * another request, so nesting stops at one level.
 */
package io.element.android.libraries.designsystem.components.avatar

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.graphics.ColorKt
import coil3.compose.AsyncImagePainter
import coil3.compose.RealSubcomposeAsyncImageScope
import com.facebook.soloader.MinElf
import com.facebook.soloader.SysUtil
import com.google.common.math.IntMath

class TelegramStyleAvatarSubcomposeLambda(
    private val expandedAvatar: AvatarData,
    private val zoomScale: ParcelableSnapshotMutableFloatState,
    private val classId: Int,
) : (RealSubcomposeAsyncImageScope, ComposerImpl, Number) -> Unit {
    override fun invoke(scope: RealSubcomposeAsyncImageScope, composer: ComposerImpl, changed: Number) {
        var flags = changed.toInt()
        // If the caller left bits 1 and 2 unset, they are filled in from whether scope changed: 4
        // when it did, 2 when it did not.
        if ((flags and 6) == 0) {
            flags = flags or (if (composer.changed(scope)) 4 else 2)
        }
        // 0x13 keeps bits 0, 1 and 4, and the body is skipped only when that gives 18. For
        // example, changed 16 with an unchanged scope becomes 18, and 18 and 0x13 is 18, so it
        // skips. Changed 0 becomes 2 and recomposes.
        if ((flags and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // collectAsState turns the painter's state flow into Compose state, so each new load state
        // recomposes this lambda and re-runs the when below.
        val state = AnchoredGroupPath.collectAsState(scope.painter.state, composer, 0).value as AsyncImagePainter.State
        when (classId) {
            0 -> {
                when (state) {
                    is AsyncImagePainter.State.Success -> {
                        composer.startReplaceGroup(-1295825619)
                        // Only bits 1 to 3 of flags are passed on; flags of 18 pass 2.
                        SysUtil.SubcomposeAsyncImageContent(
                            scope, null, null, null, null, null, 0.0f, null, false, composer, flags and 0xe
                        )
                        composer.end(false)
                    }
                    is AsyncImagePainter.State.Error -> {
                        composer.startReplaceGroup(-1515787401)
                        val error = state.result
                        // The error only goes to standard output and is not rethrown; the call
                        // below then draws in its place.
                        println("SubcomposeAsyncImage failed to load: ${expandedAvatar.url}, error: $error")
                        IntMath.LargeInitialAvatar(expandedAvatar, zoomScale.floatValue, null, composer, 0)
                        composer.end(false)
                    }
                    else -> {
                        composer.startReplaceGroup(-1515312512)
                        val fillMaxSize = SizeKt.FillWholeMaxSize
                        composer.startReplaceGroup(-1295790611)
                        var scaleBlock = composer.rememberedValue()
                        // No key is checked, so the layer block built on the first pass is kept
                        // for this slot. That block reads zoomScale each time it runs.
                        if (scaleBlock === Composer.Companion.Empty) {
                            scaleBlock = TelegramStyleAvatarStateLambda(zoomScale, 1)
                            composer.updateRememberedValue(scaleBlock)
                        }
                        composer.end(false)
                        val modifier = ColorKt.graphicsLayer(fillMaxSize, scaleBlock as Function1<*, *>)
                        // Nested image request falls back to the initials avatar unless it succeeds
                        val successContent = ThreadMap_jvmKt.rememberComposableLambda(
                            -999052686,
                            TelegramStyleAvatarSubcomposeLambda(expandedAvatar, zoomScale, 1),
                            composer
                        )
                        // The nested request gets expandedAvatar and its name, the full-size
                        // scaled modifier and the remembered classId 1 content.
                        MinElf.SubcomposeAsyncImage_gl8XCv8(
                            expandedAvatar,
                            expandedAvatar.name,
                            modifier,
                            successContent,
                            composer,
                            1573248
                        )
                        composer.end(false)
                    }
                }
            }

            else -> {
                when (state) {
                    is AsyncImagePainter.State.Success -> {
                        composer.startReplaceGroup(-1681024372)
                        SysUtil.SubcomposeAsyncImageContent(
                            scope, null, null, null, null, null, 0.0f, null, false, composer, flags and 0xe
                        )
                        composer.end(false)
                    }
                    else -> {
                        composer.startReplaceGroup(-572064247)
                        // Reading zoomScale here, during composition, means a scale change
                        // recomposes this branch and passes the new size.
                        val floatValue = zoomScale.floatValue
                        IntMath.LargeInitialAvatar(expandedAvatar, floatValue, null, composer, 0)
                        composer.end(false)
                    }
                }
            }
        }
    }
}
