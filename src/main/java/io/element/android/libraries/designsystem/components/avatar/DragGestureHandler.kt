/*
 * Connects vertical drag detection on the expanded avatar to two callbacks that share the
 * totalDrag and zoomScale states. One runs for each drag movement; the other runs when the drag
 * ends and also receives the coroutine scope. The function suspends for as long as the pointer
 * input scope keeps detecting gestures.
 */
package io.element.android.libraries.designsystem.components.avatar

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl

import com.bumble.appyx.core.integration.`NodeHostKt$$ExternalSyntheticLambda6`

import io.element.android.libraries.mediaviewer.impl.local.audio.`MediaAudioViewKt$$ExternalSyntheticLambda8`

import kotlinx.coroutines.internal.ContextScope

/**
 * Detects vertical drag gestures on the expanded avatar, updating the drag and zoom states.
 */
suspend fun handleDrag(
    pointerInputScope: SuspendingPointerInputModifierNodeImpl,
    coroutineScope: ContextScope,
    totalDrag: ParcelableSnapshotMutableFloatState,
    zoomScale: ParcelableSnapshotMutableFloatState,
) {
    val onDragEnd = `NodeHostKt$$ExternalSyntheticLambda6`(coroutineScope, totalDrag, zoomScale, 24)
    val onVerticalDrag = `MediaAudioViewKt$$ExternalSyntheticLambda8`(totalDrag, 2, zoomScale)
    pointerInputScope.detectVerticalDragGestures(
        onDragEnd = onDragEnd,
        onVerticalDrag = onVerticalDrag,
    )
}
