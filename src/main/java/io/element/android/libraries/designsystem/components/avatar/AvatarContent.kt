/*
 * Draws the content slot of a subcompose async image for the expanded avatar, with classId
 * choosing between two bodies that share the same flag handling. Each body reads the painter's
 * state through collectAsState, so a change in load state recomposes the slot and picks a new
 * branch. For a result that is neither success nor error, id 0 composes a second
 * SubcomposeAsyncImage for the same avatar. That image's slot is a new AvatarContent with id 1,
 * sharing expandedAvatar and the same zoomScale state object. Id 1 has no such branch, so nesting
 * stops at one level.
 */
package io.element.android.libraries.designsystem.components.avatar

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.GraphicsLayerScope

import coil3.compose.AsyncImagePainter
import coil3.compose.RealSubcomposeAsyncImageScope
import coil3.util.LifecyclesKt
import coil3.util.MimeTypeMap

import io.element.android.libraries.matrix.ui.components.UserRowKt

/**
 * Content of the expanded avatar image: the loaded image, or the initials avatar while loading or on failure.
 * Id 0 retries the load in a nested image when the first attempt is neither a success nor an error.
 */
class AvatarContent(
    private val expandedAvatar: AvatarData,
    private val zoomScale: ParcelableSnapshotMutableFloatState,
    private val classId: Int,
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * Takes the image scope, the composer and the changed flags as untyped arguments and casts
     * each one, so an argument of the wrong type throws ClassCastException; every path ends by
     * returning Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (this.classId) {
            0 -> {
                val localRealSubcomposeAsyncImageScope = p1 as RealSubcomposeAsyncImageScope
                val composer = p2 as ComposerImpl
                var changed = (p3 as Number).toInt()
                // When the caller left the scope's bits (mask 6) unset, they are filled in here: 4
                // if the composer reports the scope as changed, else 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(localRealSubcomposeAsyncImageScope)) 4 else 2)
                }
                // The body is skipped only when the masked flags equal 18 and the composer allows
                // skipping. For example, flags of 16 with an unchanged scope become 18, and 18 and
                // 19 is 18, so the group is skipped.
                if ((changed and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reading the painter state as Compose state makes this slot recompose when
                    // the load moves on to success or error.
                    val painter = AnchoredGroupPath.collectAsState(localRealSubcomposeAsyncImageScope.painter.state, composer, 0).value
                    if (painter is AsyncImagePainter.State.Success) {
                        // Each branch sits in its own replace group with a distinct key, so
                        // Compose does not reuse slots across branches. Only the scope's bits
                        // (mask 14) of the flags are forwarded to the image content.
                        composer.startReplaceGroup(-1295825619)
                        MimeTypeMap.SubcomposeAsyncImageContent(
                            localRealSubcomposeAsyncImageScope,
                            null,
                            null,
                            null,
                            null,
                            null,
                            0.0f,
                            null,
                            false,
                            composer,
                            changed and 14
                        )
                        composer.end(false)
                    } else {
                        val isError = painter is AsyncImagePainter.State.Error
                        val expandedAvatar = this.expandedAvatar
                        val zoomScale = this.zoomScale
                        if (isError) {
                            composer.startReplaceGroup(-1515787401)
                            val value = (painter as AsyncImagePainter.State.Error).result
                            // Logs the avatar url and the error result to standard output before
                            // falling back to initials.
                            println("SubcomposeAsyncImage failed to load: ${expandedAvatar.url}, error: $value")
                            // The current zoom value is passed as the float argument of the
                            // initials avatar, read at composition time.
                            UserRowKt.LargeInitialAvatar(expandedAvatar, zoomScale.floatValue, null, composer, 0)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-1515312512)
                            val fillElement = SizeKt.FillWholeMaxSize
                            composer.startReplaceGroup(-1295790611)
                            // The scaling layer block is created only on first composition and
                            // then reused. Its id 1 form sets both scale axes from zoomScale's
                            // value when the layer runs, so zoom changes apply without building a
                            // new block.
                            var remembered = composer.rememberedValue()
                            if (remembered === Composer.Companion.Empty) {
                                remembered = TelegramStyleAvatarKtExternalSyntheticLambda1(zoomScale, 1)
                                composer.updateRememberedValue(remembered)
                            }
                            val scaleLayer = remembered as GraphicsLayerScope.() -> Unit
                            composer.end(false)
                            // Fills the available size and scales the nested image through that
                            // remembered layer.
                            val modifier = ColorKt.graphicsLayer(fillElement, scaleLayer)
                            // The nested image's slot is an id 1 AvatarContent, so a second
                            // non-success state shows initials instead of nesting again.
                            val content = ThreadMap_jvmKt.rememberComposableLambda(
                                -999052686,
                                AvatarContent(expandedAvatar, zoomScale, 1),
                                composer
                            )
                            LifecyclesKt.SubcomposeAsyncImage_gl8XCv8(
                                expandedAvatar,
                                expandedAvatar.name,
                                modifier,
                                content,
                                composer,
                                1573248
                            )
                            composer.end(false)
                        }
                    }
                }
            }
            else -> {
                // Id 1 repeats the flag and skip handling of id 0, but it treats every non-success
                // state, loading and error alike, the same way.
                val localRealSubcomposeAsyncImageScope = p1 as RealSubcomposeAsyncImageScope
                val composer = p2 as ComposerImpl
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(localRealSubcomposeAsyncImageScope)) 4 else 2)
                }
                if ((changed and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (AnchoredGroupPath.collectAsState(localRealSubcomposeAsyncImageScope.painter.state, composer, 0).value is AsyncImagePainter.State.Success) {
                    composer.startReplaceGroup(-1681024372)
                    MimeTypeMap.SubcomposeAsyncImageContent(
                        localRealSubcomposeAsyncImageScope,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0.0f,
                        null,
                        false,
                        composer,
                        changed and 14
                    )
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-572064247)
                    val floatValue = this.zoomScale.floatValue
                    // Falls back to the initials avatar at the current zoom value, with no
                    // logging.
                    UserRowKt.LargeInitialAvatar(this.expandedAvatar, floatValue, null, composer, 0)
                    composer.end(false)
                }
            }
        }
        return Unit
    }
}
